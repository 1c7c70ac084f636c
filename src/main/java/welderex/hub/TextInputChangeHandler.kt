/*
 * Handles a text field change. It filters the text through the repo, caps it at 7999 characters
 * and stores the result in the Compose state. The repo is updated only when forced, and a toast
 * explains any change to the input.
 */
package welderex.hub

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi

class TextInputChangeHandler(
    private val viewModel: TranslationRepo,
    private val activity: Activity?,
    private val textState: MutableState<TextFieldValue>
) : Function2<TextFieldValue, Boolean, Unit> {
    override fun invoke(input: TextFieldValue, forceUpdate: Boolean): Unit {
        val pattern = viewModel.filterInput(input.text)
        // The filtered text being shorter than the input means filterInput removed characters.
        val hasFilteredChars = pattern.length < input.text.length
        val filterText = if (pattern.length >= 7999) {
            pattern.take(7999)
        } else {
            pattern
        }
        // The cap triggers at 7999 or more, so text of exactly 7999 characters is kept whole but
        // still warned about. The too-long toast takes priority over the filtered-characters
        // toast.
        val needFilter: Boolean = pattern.length >= 7999
        // The state is always updated, even when forceUpdate is false.
        textState.value = input.copy(text = filterText)
        if (forceUpdate) {
            viewModel.updateText(filterText,true)
        }
        if (needFilter) {
            WelderexAppUiApi.showToast(activity?.getString(R.string.input_toolong_alert))
        } else if (hasFilteredChars) {
            WelderexAppUiApi.showToast(activity?.getString(R.string.input_english_alert))
        }
    }
}
