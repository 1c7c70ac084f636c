package welderex.hub

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo

/** Shows [info]'s banner in [container]; a tap on it goes to [onClick]. Runs on the UI thread. */
class PromotionShowRunnable(
    private val info: AppPromotionInfo,
    private val container: ViewGroup,
    private val activity: Activity,
    private val onClick: (View, AppPromotionInfo) -> Unit,
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        val image = ImageView(activity)
        image.scaleType = ImageView.ScaleType.FIT_XY
        container.removeAllViews()
        container.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        WelderexAppUiApi.loadNetImage(image, info.bannerFilePath ?: info.banner_img, 0)
        image.setOnClickListener { onClick(it, info) }
        container.visibility = View.VISIBLE
    }
}
