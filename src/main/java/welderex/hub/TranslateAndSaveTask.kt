/*
 * Serializes an optional batch-translation result to JSON with Moshi. It then saves the trimmed
 * text and that JSON through AiTranslationSaver on the IO dispatcher.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.lib.ocr.bean.BatchTranslationResultInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TranslateAndSaveTask(
    private val repository: DownloadRepository,
    private val text: String,
    private val result: BatchTranslationResultInfo?
) {
    suspend fun run() {
        val text = text.trim().trimEnd()
        // A null result skips serialization.
        val translated = if (result == null) null else {
            // A serialization failure is logged and becomes null instead of aborting the save.
            runCatching {
                WelderexAppJsonApi.getMoshi().adapter(BatchTranslationResultInfo::class.java).nullSafe().toJson(result);
            }.onFailure { t ->
                WelderexLogApi.exception("WelderexAppJsonApi", t);
            }.getOrNull();
        }
        // Both null cases end up saving an empty JSON string.
        val json = translated.orEmpty()

        withContext(Dispatchers.IO) {
            AiTranslationSaver(text, json, repository).run()
        }
    }
}
