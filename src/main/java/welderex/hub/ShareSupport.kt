package welderex.hub

import com.welderex.framework.api.WelderexAppShareApi

/** Whether a page's share goes through the share dialog: only when an app to share to is installed. */
object ShareSupport {
    val useDialogShare: Boolean
        get() = WelderexAppShareApi.isWechatInstalled() || WelderexAppShareApi.isQQInstalled()
}
