/*
 * Shows a single unit. The Launcher packs the caller's values into intent extras, and the lazy
 * properties read them back under the same keys. initFragments forwards them as arguments to
 * FytxWebViewFragment and picks the page title from dtype. initToolbar shows the passed title.
 */
package cn.telleto.android.digitize.module.training.ui

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.DimenUtils
import welderex.hub.tintImage

class FytxWebViewActivity : BaseActivity() {

    /**
     * Each extra is read once on first use. A missing string extra becomes "" and a missing html
     * type becomes 0.
     */
    private val unitIdLazy by lazy { intent.getStringExtra("extra_unit_id") ?: "" }
    private val lessonIdLazy by lazy { intent.getStringExtra("extra_lesson_id") ?: "" }
    private val autoUwidLazy by lazy { intent.getStringExtra("extra_auto_uwid") ?: "" }
    private val titleLazy by lazy { intent.getStringExtra("extra_title") ?: "" }
    private val unitTypeLazy by lazy {
        intent.getStringExtra("extra_unit_type") ?: ""
    }
    private val htmlTypeLazy by lazy {
        intent.getIntExtra("extra_html_type", 0)
    }
    private val dtypeLazy by lazy {
        intent.getStringExtra("extra_dtype") ?: ""
    }

    override fun getLayoutId(): Int = R.layout.activity_fytx_main

    override fun initFragments() {
        // Passes the values on under the same keys the Launcher wrote.
        val bundle = bundleOf(
            "extra_unit_id" to unitIdLazy,
            "extra_lesson_id" to lessonIdLazy,
            "extra_auto_uwid" to autoUwidLazy,
            "extra_unit_type" to unitTypeLazy,
            "extra_html_type" to htmlTypeLazy,
            "extra_dtype" to dtypeLazy
        )
        val webFragment = FytxWebViewFragment().apply { arguments = bundle }
        replaceFragment(R.id.fl_fragment_container, webFragment)
        // Only "147" selects the hfshyysc title. Any other value, including "146" or "", uses the
        // fytx title.
        if (dtypeLazy == "147") {
            pageTitle = "app_41_" + getText(R.string.hfshyysc_main_title)
        } else {
            pageTitle = "app_41_" + getText(R.string.fytx_main_title)
        }
    }

    override fun initToolbar() {
        findViewById<Toolbar>(R.id.tool_bar)
            .setBackgroundColor(ContextCompat.getColor(this, R.color.color_toolbar_default))
        findViewById<ImageView>(R.id.iv_back).tintImage(R.color.color_4cffffff)
        findViewById<TextView>(R.id.tv_toolbar_title)
            .setTextColor(ContextCompat.getColor(this, R.color.text_font_222222))
        val title = titleLazy
        // The text is set in a posted runnable, so it is applied on a later main-thread turn, not
        // at once.
        findViewById<TextView>(R.id.tv_toolbar_title).post {
            findViewById<TextView>(R.id.tv_toolbar_title).text = title
        }
        DimenUtils.DimenConverter.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_toolbar_default))
    }

    companion object Launcher {
        fun start(
            context: Context,
            unitId: String,
            lessonId: String?,
            autoUwid: String?,
            title: String?,
            dtype: String?,
            htmlType: Int,
        ) {
            val intent = Intent(context, FytxWebViewActivity::class.java).apply {
                putExtra("extra_unit_id", unitId)
                putExtra("extra_auto_uwid", autoUwid)
                putExtra("extra_lesson_id", lessonId)
                putExtra("extra_title", title)
                putExtra("extra_dtype", dtype)
                // "146" maps to "wys_fytx". Any other dtype, null included, maps to
                // "wys_hfshyysc". For example, the fragment's startUnit call passes "146" and gets
                // "wys_fytx".
                putExtra(
                    "extra_unit_type",
                    if (dtype == "146") "wys_fytx" else "wys_hfshyysc"
                )
                putExtra("extra_html_type", htmlType)
                // NEW_TASK lets start work with a Context that is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        /**
         * Passes null for the lesson id and auto uwid, so the activity reads "" for both.
         */
        fun startUnit(
            activity: FragmentActivity,
            unitId: String,
            title: String?,
            dtype: String?,
            htmlType: Int,
        ) {
            start(activity, unitId, null, null, title, dtype, htmlType)
        }
    }
}
