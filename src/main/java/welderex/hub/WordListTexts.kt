package welderex.hub

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppStringApi

/**
 * The meaning line of [word] for the word-book lists: its Chinese text (else its definition) as
 * shown HTML, in [textSizeSp] sp. Empty when the word has neither. [maxLength] is the list's "072"
 * display mode (not a length); the text reads the same in every mode.
 */
fun WordAudioViewModel.Companion.buildSpannable(
    viewModel: BaseViewModel?,
    word: DictWord?,
    maxLength: Int,
    textSizeSp: Int
): SpannableStringBuilder {
    val raw = word?.chn?.takeIf { it.isNotEmpty() } ?: word?.chdef?.takeIf { it.isNotEmpty() } ?: word?.def
    val builder = SpannableStringBuilder()
    if (raw.isNullOrEmpty()) return builder
    val text: CharSequence = WelderexAppStringApi.text2Html(raw)
    builder.append(text)
    builder.setSpan(AbsoluteSizeSpan(textSizeSp, true), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}

/** Plays the pronunciation [pron] (its sound, by name and language, from the audio host) with the shared audio player. */
fun AudioAssets.play(pron: DictWord.DictPronounce?) {
    val name = pron?.name?.takeIf { it.isNotEmpty() } ?: return
    WelderexAppSpeechApi.getSharedAppAudioPlayer().play(2, AppUrls.buildAudioUrl(pron.lang, name))
}
