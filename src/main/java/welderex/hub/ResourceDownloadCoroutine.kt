/*
 * Downloads the audio files of dictation details into a cache directory, skipping files already
 * cached, and publishes percent progress through the detail view model's playCount. The work runs
 * synchronously on the caller's thread. progressCallback gets false on the first failed download,
 * which stops the whole run, and gets true once all details are processed.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictationDetailInfo
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

internal class ResourceDownloadCoroutine(
    private val details: List<DictationDetailInfo>?,
    private val cacheDir: String,
    private val progressCallback: (Boolean) -> Unit,
    private val progress: DetailViewModel
) {
    fun run() {
        // Null or empty input returns without calling progressCallback at all.
        if (details.isNullOrEmpty()) return
        with(WelderexLogApi) {
            error(
                BaseViewModel.getTag(),
                "downloadNoticeResource size: ${details.size}"
            )
        }
        val total = details.sumOf { it.audioUrlList.size }
        var done = 0
        details.forEach { info ->
            when (info.audio_url) {
                // Details without an audio_url are skipped entirely, so their URLs are neither
                // fetched nor added to done.
                null, "" -> Unit
                else -> {
                    info.audioUrlList.forEach { fileName ->
                        val cache = AudioCache.getCache(cacheDir, fileName)
                        // Cached files are not downloaded again but still advance done.
                        if (cache == null) {
                            val bytes = WelderexAppRequestApi.downloadFileRequest(fileName)
                                ?: run {
                                    with(WelderexLogApi) { uLog("资源更新失败:$fileName") }
                                    // 如果下载文件失败，则退出整个流程
                                    progressCallback(false)
                                    // This non-local return leaves run, so later files are not
                                    // attempted and true is never reported.
                                    return
                                }
                            AudioCache.saveCache(cacheDir, fileName, bytes)
                        }
                        // Float division, e.g. the 2nd file of 4 URLs gives 2 / 4.0 * 100
                        // = 50.
                        progress.playCount.set((++done / total.toFloat() * 100).toInt())
                    }
                }
            }
        }
        // 全部资源下载完成
        progressCallback(true)
    }
}
