package welderex.hub

import android.widget.EditText
import com.welderex.framework.api.WelderexAppKeyboardApi
import kotlinx.coroutines.delay

/**
 * Once ClipboardHelper's input dialog is shown, its text field takes the focus (cursor at the end)
 * and the keyboard comes up. The short wait lets the dialog's window get the input focus first.
 */
suspend fun updateEditTextFromFragment(editText: EditText) {
    delay(200)
    editText.requestFocus()
    editText.setSelection(editText.text?.length ?: 0)
    WelderexAppKeyboardApi.showKeyboard(editText)
}

/** The same as [updateEditTextFromFragment], for a dialog opened from an activity. */
suspend fun updateEditTextFromActivity(editText: EditText) = updateEditTextFromFragment(editText)
