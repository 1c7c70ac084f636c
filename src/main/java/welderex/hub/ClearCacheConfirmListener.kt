package welderex.hub

import android.app.Activity
import android.content.DialogInterface
import java.io.File

/**
 * Confirm of the clear-cache dialog. [choices] are its ticks: 0 the word sounds ("audio/"), 1 the
 * pictures ("image/"), 2 the search history of the signed-in user.
 */
class ClearCacheConfirmListener(
    private val choices: BooleanArray,
    private val activity: Activity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (choices.getOrElse(0) { false }) clearDir(AudioStore.getCacheDir(activity, "audio/"))
        if (choices.getOrElse(1) { false }) clearDir(AudioStore.getCacheDir(activity, "image/"))
        if (choices.getOrElse(2) { false }) WordSearchCacheViewModel.clearHistory()
        dialog?.dismiss()
    }

    /** Deletes what [dir] holds; the folder itself stays. */
    private fun clearDir(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
