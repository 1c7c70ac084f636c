/*
 * Shows a saved translation in WordSearchActivity. It hides the input panel and converts the
 * history record on the IO dispatcher. Back on the caller's context, it switches the input
 * controls to sentence mode and renders the result, or shows a toast on failure. It touches views
 * after the IO step, so it must run in a coroutine on the main thread.
 */
package welderex.hub

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.pojo.DictDataRepo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// translate function coroutine
suspend fun translateCoroutine(thiz: WordSearchActivity, data: DictDataRepo.WordTranslationHistoryInfo) {
    thiz.hideInputPanel2()
    val res = withContext(Dispatchers.IO) { data.convertToTranslationInfo() }
    // A null result, or one whose isSuccess is false, goes to the toast. The toast uses the
    // result's msg when present and otherwise the generic network error string.
    if (res != null && res.isSuccess) {
        thiz.findViewById<ConstraintLayout>(R.id.content_translation_actions).setVisible(true)
        thiz.findViewById<ImageView>(R.id.iv_input_del).setVisible(false)
        thiz.findViewById<ImageView>(R.id.iv_input_sentence_del).setVisible(true)
        thiz.findViewById<TextView>(R.id.btn_show_translation).setText(
            if (WordSearchCacheViewModel.hasCyrillicOrHan(thiz.searchText))
                R.string.action_translation_lexical_analysis
            else R.string.action_translation_single_word
        )
        // With 42 characters entered the indicator reads "42/360", since File.separator is "/" on
        // Android.
        thiz.findViewById<TextView>(R.id.tv_sentence_count_indicator).text =
            "${thiz.inputCharCount}${File.separator}360"
        thiz.showTranslationView2(res)
    } else { WelderexAppUiApi.showToast(
        res?.msg ?: thiz.getString(R.string.net_requesting_error
    )) }
}
