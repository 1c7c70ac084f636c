package welderex.hub

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Whether a dialog fragment of this manager is showing. */
fun FragmentManager.hasShowingDialog(): Boolean =
    fragments.any { it is DialogFragment && it.dialog?.isShowing == true }
