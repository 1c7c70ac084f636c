package welderex.hub

import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Finds the first local dictionary (dtype, in DatabaseApi's list order) that holds [uwid], falling
 * back to "8215" (the daily-word dictionary), and hands it to [onLoaded] on the main thread.
 */
fun WordDtypeLoadTask(
    onLoaded: (String) -> Unit,
    viewModel: DailyWordViewModel,
    uwid: String?,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    var dtype = "8215"
    if (!uwid.isNullOrEmpty()) {
        for (candidate in DatabaseApi.instance.getDtypeList()) {
            if (runCatching { DictCache.DictDao.hasWord(uwid, candidate) }.getOrDefault(false)) {
                dtype = candidate
                break
            }
        }
    }
    WelderexLogApi.info(WordAudioViewModel.TAG, "WordDtypeLoadTask uwid=$uwid dtype=$dtype vm=${viewModel.javaClass.simpleName}")
    withContext(Dispatchers.Main) { onLoaded(dtype) }
}
