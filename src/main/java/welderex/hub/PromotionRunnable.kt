package welderex.hub

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo

/** Shows [info] as a pop-up picture once the pay dialog has closed; a tap on it goes to [onClick]. Runs on the UI thread. */
class PromotionRunnable(
    private val info: AppPromotionInfo,
    private val activity: Activity,
    private val onClick: (View?, AppPromotionInfo) -> Unit,
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        val image = ImageView(activity)
        image.adjustViewBounds = true
        WelderexAppUiApi.loadNetImage(image, info.bannerFilePath ?: info.banner_img, 0)
        val dialog = AlertDialog.Builder(activity).setView(image).show()
        image.setOnClickListener {
            dialog.dismiss()
            onClick(it, info)
        }
    }
}
