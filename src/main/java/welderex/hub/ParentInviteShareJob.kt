/*
 * Downloads a share thumbnail on the IO dispatcher, then opens a share dialog with the result in
 * the caller's context.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dictation.ui.DictationWorklistParentFragment
import cn.telleto.android.digitize.repo.network.NetworkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ParentInviteShareJob(
    val fragment: DictationWorklistParentFragment,
    val name: String,
    val title: String,
    val inviteCode: String
) {
    suspend fun execute() {
        // The file name is fixed, so every run writes to the same local path.
        val localPath = AudioStore.getFileDir() + "parent_invite_thumb.png"
        val output = withContext(Dispatchers.IO) {
            NetworkApi.Actions.downloadFile(inviteCode, localPath)
        }
        // A null or empty download result skips the dialog silently.
        if (!output.isNullOrEmpty()) {
            DialogHelper2.showShare(
                fragment.activity,
                name,
                title,
                inviteCode,
                output
            )
        }
    }
}
