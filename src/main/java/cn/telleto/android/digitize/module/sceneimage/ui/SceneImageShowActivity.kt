/*
 * Builds the zoomable view in code: a full-size zoom image view is appended to the layout's root
 * LinearLayout and loads the picture named by "extra_file_name" from the URL that
 * AppUrls.buildImageUrl makes, with book_default_img passed to the loader.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.AppUrls
import com.welderex.image.zoom.ui.WelderexZoomImageView

/**
 * Shows a word's composite scene picture ("extra_file_name") full screen, zoomable; a tap
 * closes it.
 */
class SceneImageShowActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_scene_image_show

    override fun initView() {
        // The cast assumes the layout's top view is a LinearLayout, and the image is added after
        // any children it already holds.
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        val image = WelderexZoomImageView(this)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        root.addView(image, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // the picture's file, on the server's image host
        WelderexAppUiApi.loadNetImage(image, AppUrls.buildImageUrl(intent.getStringExtra("extra_file_name")), R.drawable.book_default_img)
        image.setOnClickListener { finish() }
    }

    /**
     * Nothing to load here, since initView does all the work.
     */
    override fun initData() {}
}
