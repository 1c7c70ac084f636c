package welderex.hub

import android.view.View

/**
 * A tap on an action icon (audio, collect) of a word row: it is handed to the row itself, whose
 * click listener acts on the row's word.
 */
class WordActionClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        (v?.parent as? View)?.performClick()
    }
}
