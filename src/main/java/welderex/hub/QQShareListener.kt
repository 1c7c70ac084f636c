package welderex.hub

/** Failure of a share: the share client's code and message. */
class ShareError(val errorCode: Int, val errorMessage: String?)

/** Outcome listener of a QQ share ([QQShareClient.share]). */
interface QQShareListener {
    fun onError(error: ShareError?)

    fun onWarning()

    fun onComplete(fileProjectionGenerator: Any?)

    fun onCancel()
}
