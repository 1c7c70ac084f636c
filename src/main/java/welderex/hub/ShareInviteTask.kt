/*
 * Shares a class invite with a thumbnail. share suspends while the image at thumbUrl is downloaded
 * on the IO dispatcher to a fixed file under the audio store path. It then opens the share UI with
 * the title, content, URL and local file path.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dictation.ui.DictationJoinClassFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads a thumbnail for the invite share card,
 * then shares the invite with it.
 */
class ShareInviteTask(
    val fragment: DictationJoinClassFragment,
    val shareTitle: String,
    val shareContent: String,
    val thumbUrl: String,
) {
    suspend fun share() {
        val localPath = AudioModule.audioStore.getStoragePath() + "parent_invite_thumb.png"
        val downloadedPath = withContext(Dispatchers.IO) {
            ThumbnailDownloader(thumbUrl, localPath).download()
        }
        // A null or empty downloaded path skips sharing entirely, and no error is shown.
        if (!downloadedPath.isNullOrEmpty()) {
            ClipboardHelper.showShare(
                fragment.activity,
                shareTitle,
                shareContent,
                thumbUrl,
                downloadedPath,
            )
        }
    }
}
