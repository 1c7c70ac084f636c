package welderex.hub

import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The translation (lexical analysis) of the search text on the search screen: the request runs on
 * Dispatchers.IO while the button shows the loading label and is disabled; a result is shown on
 * the translation page, a failure as a toast.
 */
class LexicalAnalyzeLoader(private val activity: WordSearchActivity) {

    suspend fun load() {
        val text = activity.searchText
        val button = activity.findViewById<TextView>(R.id.btn_show_translation)
        val aiIcon = activity.findViewById<ImageView>(R.id.iv_translation_ai)
        activity.hideInputPanel2()
        // The single-word label applies when the search found nothing and the text has no
        // Cyrillic or Han characters.
        val singleWord = activity.viewModel.noResultLive.value == true && !activity.viewModel.hasCyrillicOrHan(text)
        button.setText(if (singleWord) R.string.loading_translation_single_word else R.string.loading_translation_lexical_analysis)
        button.isEnabled = false
        aiIcon.setVisible(false)
        val info = withContext(Dispatchers.IO) { NetworkApi.Actions.translateGeneral(text) }
        button.isEnabled = true
        aiIcon.setVisible(true)
        button.setText(if (singleWord) R.string.action_translation_single_word else R.string.action_translation_lexical_analysis)
        if (info.isSuccess) {
            activity.showTranslationView2(info)
            return
        }
        WelderexAppUiApi.showToast(info.msg ?: activity.getString(R.string.net_requesting_error))
    }
}
