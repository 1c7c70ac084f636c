/*
 * Tries the words in order until a translation request returns a non-empty list, then shows that
 * result through the translation repository using the first split info found. Each callback-based
 * request is bridged into a suspension. Every empty attempt clears the repository's word and
 * result flows before the next word is tried.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 依次翻译单词的协程，直到有结果为止
 */
internal class TranslateWordCoroutine(
    private val words: List<String>,
    private val viewModel: TranslationRepo
) {
    suspend fun run() {
        var result: List<TranslateWordDefInfo>? = null

        // 遍历单词列表，尝试逐个翻译
        for (word in words) {
            // 使用 suspendCoroutine 来挂起当前协程并等待异步回调结果
            val currentResult = suspendCoroutine<List<TranslateWordDefInfo>> { continuation ->
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The callback must run once to resume this suspension, or the loop never
                    // continues; a result that is not a list of definitions becomes an empty list.
                    viewModel.requestTranslation(word) { itData: Any? ->
                        val data = itData as? MutableList<TranslateWordDefInfo> ?: listOf()
                        continuation.resume(data)
                    }
                }
            }
            // 如果当前单词的翻译结果不为空，则停止进一步的翻译流程
            if (currentResult.isNotEmpty()) {
                result = currentResult
                break
            } else {
                viewModel.wordsFlow.value = listOf()
                viewModel.resultFlow.value = listOf()
            }
        }
        // 如果所有翻译均未返回有效结果，则直接返回
        if (result.isNullOrEmpty()) return

        // 获取翻译结果中的分割信息
        val split = result.firstNotNullOfOrNull { it.splitInfo } ?: return

        // 获取输入文本并显示结果
        val text = viewModel.inputText.value ?: ""
        // Nothing is shown without split info; a missing or non-numeric pos such as null or "abc"
        // becomes 0, and a missing word becomes an empty string.
        viewModel.showResult(
            split.pos?.toIntOrNull() ?: 0,
            true,
            text,
            split.word ?: ""
        )
    }

}
