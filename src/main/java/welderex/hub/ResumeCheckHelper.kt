package welderex.hub

import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity

/** The pad home screen calls the same resume check under this name. */
typealias PageResumeHelper = ResumeCheckHelper

/**
 * The check the home screens run shortly after resuming (once the window has focus, so the
 * clipboard may be read): a new clipboard text is offered as a word search.
 */
object ResumeCheckHelper {

    /** The clipboard text already offered, so the same text is not offered twice. */
    private var lastClipText: String? = null

    fun check(activity: FragmentActivity?) {
        if (activity == null || activity.isFinishing) return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val clip = clipboard.primaryClip?.takeIf { it.itemCount > 0 } ?: return
        val text = clip.getItemAt(0).coerceToText(activity)?.toString()?.trim()
        if (text.isNullOrEmpty() || text == lastClipText) return
        lastClipText = text
        ClipboardHelper.showWordSearch(activity, text)
    }

    fun onResume(activity: FragmentActivity?) = check(activity)
}
