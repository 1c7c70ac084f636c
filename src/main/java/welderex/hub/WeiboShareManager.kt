/*
 * Holds one WbShareCallback that can be handed to the Weibo SDK to report how a share ended; each
 * outcome is only logged under TAG.
 */
package welderex.hub

import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.share.WbShareCallback
import com.welderex.log.api.WelderexLogApi

/** Weibo sharing: where the Weibo SDK reports how a share ended. */
object WeiboShareManager {

    private const val TAG = "WeiboShareManager"

    val shareCallback: WbShareCallback = object : WbShareCallback {
        override fun onComplete() {
            WelderexLogApi.i(TAG, "share complete")
        }

        // On failure, the log carries the SDK's error code and message.
        override fun onError(error: UiError) {
            WelderexLogApi.error(TAG, "share failed: ${error.errorCode} ${error.errorMessage}")
        }

        override fun onCancel() {
            WelderexLogApi.i(TAG, "share cancelled")
        }
    }
}
