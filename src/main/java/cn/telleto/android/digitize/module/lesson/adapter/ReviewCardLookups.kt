package cn.telleto.android.digitize.module.lesson.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import welderex.hub.ReviewStudyViewModel
import welderex.hub.WordAudioViewModel
import welderex.hub.findWordAny

// Lookups the review cards (ReviewStudyCardAdapter) and the word index (WordIndexAdapter) call.

/** The word card's part of speech in italics ("" when the word has none). */
fun WordAudioViewModel.Companion.buildPosSpan(viewModel: ReviewStudyViewModel, word: DictWord?): CharSequence {
    val pos = word?.pos?.takeIf { it.isNotEmpty() && it != "null" } ?: return ""
    return SpannableString(pos).apply {
        setSpan(StyleSpan(Typeface.ITALIC), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Plays the pronunciation of card [uwid] by pressing its first sound button; while the card is not
 * laid out yet, tries again after 300 ms, at most 3 times ([count] is the try number).
 */
fun doPlayRetry(adapter: ReviewStudyCardAdapter, uwid: String, count: Int): suspend CoroutineScope.() -> Unit = {
    val position = adapter.data.indexOfFirst { it?.uwid == uwid }
    val sound = if (position >= 0) adapter.getViewByPosition(position, R.id.play_sound) else null
    if (sound != null) {
        sound.performClick()
    } else if (count < 3) {
        delay(300)
        adapter.doPlay(count + 1, uwid)
    }
}

/** The word [uwid] of any installed dictionary; null when it is not there. */
fun WordAudioViewModel.queryDictWord(uwid: String?): DictWord? =
    WordAudioViewModel.findWordAny(this, uwid, 0, 0)
