/*
 * Translates the pad's current input: a loading state is shown and the button is disabled, the
 * network call runs on the IO dispatcher, and then the controls are restored. On success the pad
 * switches to sentence mode and shows the result in a child fragment, which is created on first
 * use and reused afterwards. On failure a toast shows the server message or a default error. Every
 * view access goes through the nullable binding, so these updates are skipped once the binding is
 * gone.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.SearchTranslationFragment
import cn.telleto.android.digitize.module.pad.WordSearchPadFragment
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseFragment
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadTranslation(fragment: WordSearchPadFragment) {
    fragment.inputFragment?.dismiss()
    fragment.binding?.contentTranslationLoading?.let { ViewHelper.setVisible(it, true) }
    // Single-word labels are used only when the last search found nothing and the input has no
    // Cyrillic or Han characters. Otherwise the lexical analysis labels apply.
    if ((fragment.getSearchViewModel().noResultLive.value == true) && !fragment.getSearchViewModel().hasCyrillicOrHan(fragment.currentInput)) {
        fragment.binding?.btnShowTranslation?.setText(R.string.loading_translation_single_word)
    } else {
        fragment.binding?.btnShowTranslation?.setText(R.string.loading_translation_lexical_analysis)
    }
    fragment.binding?.btnShowTranslation?.isEnabled = false
    fragment.binding?.ivTranslationAi?.let { ViewHelper.setVisible(it, false) }
    // withContext resumes on the caller's context, so the view updates below run back there.
    val info = withContext(Dispatchers.IO) {
        NetworkApi.Actions.translateGeneral(fragment.currentInput)
    }
    fragment.binding?.contentTranslationLoading?.let { ViewHelper.setVisible(it, false) }
    fragment.binding?.btnShowTranslation?.isEnabled = true
    fragment.binding?.ivTranslationAi?.let { ViewHelper.setVisible(it, true) }
    // The condition is checked again after the request, so the restored label matches the state at
    // that time.
    if ((fragment.getSearchViewModel().noResultLive.value == true) && !fragment.getSearchViewModel().hasCyrillicOrHan(fragment.currentInput)) {
        fragment.binding?.btnShowTranslation?.setText(R.string.action_translation_single_word)
    } else {
        fragment.binding?.btnShowTranslation?.setText(R.string.action_translation_lexical_analysis)
    }
    if (info.isSuccess) {
        WelderexLogApi.error(fragment.getLogTag(), "showTranslationView()")
        fragment.binding?.baseActivityMiddleSearch?.isEnabled = false

        fragment.binding?.btnShowTranslation?.let { ViewHelper.setVisible(it, false) }
        fragment.binding?.ivTranslationAi?.let { ViewHelper.setVisible(it, false) }
        fragment.binding?.ivInputSentenceEdit?.let { ViewHelper.setVisible(it, true) }
        fragment.binding?.tvSentenceCountIndicator?.let { ViewHelper.setVisible(it, true) }
        fragment.binding?.ivSentenceTts?.let { ViewHelper.setVisible(it, true) }
        fragment.binding?.keyboardContent?.let { ViewHelper.setVisible(it, false) }
        val translationFragment = fragment.translationFragment
        // A new fragment gets a callback that dismisses the input fragment once it has loaded. An
        // existing fragment is simply given the new input and result.
        if (null == translationFragment) {
            fragment.translationFragment = SearchTranslationFragment.Factory.newInstance(fragment.currentInput, info).apply {
                onLoaded = InputFragmentDismisser(fragment)
            }
        } else {
            translationFragment.showTranslation(fragment.currentInput, info)
        }
        AppBaseFragment.switchChildFragment(fragment, R.id.list_content, fragment.translationFragment)
        // Returning here skips the error toast.
        return
    }

    val msg = info.msg ?: fragment.getString(R.string.net_requesting_error)
    WelderexAppUiApi.showToast(msg)
}
