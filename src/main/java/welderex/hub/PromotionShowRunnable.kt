package welderex.hub

import android.view.View
import android.view.ViewGroup
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo

/**
 * Shows [info]'s banner in [container] (ShowPromotionRunnable: counted, throttled taps); a tap on
 * it goes to [onClick]. Runs on the UI thread.
 */
class PromotionShowRunnable(
    private val info: AppPromotionInfo,
    private val container: ViewGroup,
    private val activity: AppDispatcherActivity,
    private val onClick: (View, AppPromotionInfo) -> Unit,
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        container.removeAllViews()
        ShowPromotionRunnable(info, container, activity) { view, promotion ->
            onClick(view as View, promotion as AppPromotionInfo)
        }.run()
    }
}
