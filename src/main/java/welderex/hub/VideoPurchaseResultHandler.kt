/*
 * Handles a purchase result for the video player. When payment succeeded and the extra data marks
 * a lesson, it caches the lesson's dtype, but only if hasRecord finds none for the current user
 * and that dtype.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class VideoPurchaseResultHandler(
    private val activity: VideoPlayerActivity
) : (AppPurchaseResultInfo) -> Unit {
    override fun invoke(result: AppPurchaseResultInfo) {
        if (result.payStatus &&
            activity.extraData?.isLesson == "1" &&
            activity.extraData != null
        ) {
            // A null dtype skips recording.
            activity.extraData?.dtype?.let { dtype ->
                // Record the purchased lesson once for the current user
                if (!DatabaseApi.cache.hasRecord(WelderexAppAccountApi.currentLoginUserUid, dtype)) {
                    // Stored with the server time, not the device clock.
                    DatabaseApi.cache.insertRecord(
                        WelderexAppEnvApi.servertime,
                        dtype
                    )
                }
            }
        }
    }
}
