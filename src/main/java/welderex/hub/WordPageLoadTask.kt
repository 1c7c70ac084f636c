/*
 * Prepares a word pages activity from its launch intent and opens the starting word. A plain word
 * that has a parent is redirected to the parent's uwid, and the original uwid is kept as
 * auto_uwid. Otherwise an entry from the uwid queue may replace the uwid. Page info for each word
 * is then stored in the view model's infoMap, three toolbar icons are hidden, and openWord runs
 * last.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import android.widget.ImageView

import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi

class WordPageLoadTask(private val intent: Intent, private val activity: WordPagesActivity) {

    fun load() {
        var needLoadNextWord = true
        val extra = intent.getParcelableExtra<WordExtraInfo>("extra_data")
        if (!DictRepository.uwidChecker.isTranslationUwid(extra?.word_uwid)
            && extra?.auto_uwid.isNullOrEmpty()
        ) {
            // gtype falls back to 8215 when missing or empty; otherwise it is parsed as an
            // integer.
            val word = activity.viewModel.findWordAny(extra?.word_uwid, if (extra?.gtype.isNullOrEmpty()) 8215 else extra?.gtype!!.toInt(), 4)
            if (word != null) {
                val parentUwid = word.parentUwid
                if (!parentUwid.isNullOrEmpty()) {
                    extra?.auto_uwid = extra?.word_uwid
                    extra?.word_uwid = word.parentUwid
                    // Inside this branch parentUwid is non-empty, so this sets false, and a
                    // redirected word skips the queue override below.
                    needLoadNextWord = word.parentUwid.isNullOrEmpty()
                }
            }
        }

        activity.uwidList = WelderexAppResApi.getUwidQueue()

        val uwidList = activity.uwidList
        if (uwidList != null && uwidList.isNotEmpty()) {
            val uwidIndex = extra?.uwidIndex ?: -1
            // The queue entry replaces the uwid only for a non-negative uwidIndex and when no
            // parent redirect happened; e.g. index 2 picks the third queued uwid.
            if (uwidIndex >= 0 && needLoadNextWord && extra != null) {
                extra.word_uwid = activity.uwidList!![uwidIndex]
            }
        }
        WelderexLogApi.error(activity.logTag(), "词表列表：" + (activity.uwidList?.size ?: 0))
        activity.pagerAdapter?.selectedUwid = extra?.word_uwid

        activity.currentUwid = extra?.word_uwid
        // Each split word of a translation gets its own page info
        if (DictRepository.uwidChecker.isTranslationUwid(activity.currentUwid)) {
            // The translation uwid is parsed as an integer id; a non-numeric one falls back to id
            // 0.
            val info = TranslationDbAccess.getTranslationHistory(activity.currentUwid?.toIntOrNull() ?: 0)
            info?.splitWords?.forEach {
                val wordInfo = WordExtraInfo(activity.currentUwid)
                if (it.parentUwid.isNullOrEmpty()) {
                    wordInfo.word_uwid = it.uwid
                } else {
                    wordInfo.word_uwid = it.parentUwid
                    wordInfo.auto_uwid = it.uwid
                }
                // Negative sense values are clamped, e.g. -1 becomes "0".
                wordInfo.senseIndex = (if (it.sense < 0) 0 else it.sense).toString()
                wordInfo.activeDtype = it.dtype
                activity.viewModel.infoMap[it.uwid] = wordInfo
            }
        } else {
            if (activity.currentUwid != null) {
                // A word that is not a translation stores the intent's extra, which may be null,
                // under its current uwid.
                activity.viewModel.infoMap[activity.currentUwid!!] = extra
            }
        }

        val searchIcon = activity.findViewById<ImageView>(R.id.iv_full_text_search)
        searchIcon.visibility = View.GONE

        val sectionIcon = activity.findViewById<ImageView>(R.id.iv_content_show)
        sectionIcon.visibility = View.GONE

        val shareIcon = activity.findViewById<ImageView>(R.id.iv_word_share)
        shareIcon.visibility = View.GONE

        activity.openWord(extra?.word_uwid, true)
    }
}
