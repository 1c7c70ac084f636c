/*
 * Activates a lesson grant for a course and reports the outcome in the calling activity. The grant
 * is checked against any expected bgrant, then sent with the chapter id and course details through
 * NetworkApi. On success, authorization runs on the IO dispatcher and the result is read back. All
 * UI work (hiding the loading indicator, toasts, finishing the activity) is switched onto the Main
 * dispatcher.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LessonActivateJob {

    private val activateBlock: suspend (Map<String, String>?, String?, String?, AppBaseActivity) -> Unit = lessonActivateJob@{ courseDetail:Map<String,String>?, parentChapterId:String?,bgrant:String?,activity:AppBaseActivity ->
        if (courseDetail == null) {
            // With no course details, nothing is requested and nothing is shown.
            return@lessonActivateJob
        }
        val grant = courseDetail["bgrant"]
        // The check fails if the details carry no grant, or if a bgrant was passed and differs
        // from it. For example, bgrant "A" against a detail value "B" fails. With bgrant null,
        // only the grant's presence matters.
        if (grant == null || (bgrant != null && courseDetail["bgrant"] != bgrant)) {
            WelderexLogApi.uLog("lessonActivate 存在当前要验的bgrant，那么必需要和grant相同才能进行下一步 bgrant=${courseDetail["bgrant"]} grant=$bgrant")
            withContext(Dispatchers.Main) {
                activity.hideLoading()
                WelderexAppUiApi.showToast(R.string.lesson_activate_matched_failed)
            }
            return@lessonActivateJob
        }
        val res = NetworkApi.requestBeanWithCode(grant,parentChapterId.orEmpty(), courseDetail)
        // Only state 1 counts as success. Auth runs before isAuthorize so the check sees its
        // result, and the activity finishes only when authorized.
        if (res.state == 1) {
            withContext(Dispatchers.IO) {
                WelderexAppRequestApi.auth(grant)
                val authorized = WelderexAppAuthApi.isAuthorize(grant)
                withContext(Dispatchers.Main) {
                    activity.hideLoading()
                    WelderexAppUiApi.showToast(if (authorized) R.string.lesson_activate_success else R.string.lesson_activate_failed)
                    if (authorized) {
                        activity.finish()
                    }
                }
            }
        }else{
            withContext(Dispatchers.Main) {
                activity.hideLoading()
                // A failure with a null message only hides the loading indicator.
                res.msg?.also {
                    MessageNotifier.show(activity,it)
                }
            }
        }
    }

    /**
     * 激活
     */
    suspend fun activate( courseDetail: Map<String, String>?, parentChapterId: String,bgrant: String?,activity:AppBaseActivity) {
        activateBlock(courseDetail, parentChapterId,bgrant,activity)
    }

}
