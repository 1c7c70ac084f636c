package welderex.hub

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.framework.api.WelderexAppStringApi

/**
 * The word's definition as word lists show it: its symbol marks (in the mark colour) when
 * [appendSymbolMarks] is true and the word has any, then the definition text, all at [def] sp.
 * [brief] is the screen's display mode; the general definition reads the same in every mode
 * (screens with their own forms override [WordDefinitionViewModel.buildDefinition]).
 */
fun buildWordDefinition(word: DictWord?, brief: Int, def: Int, appendSymbolMarks: Boolean?): Spannable? {
    val text = word?.def ?: return null
    val builder = SpannableStringBuilder()
    val symbol = word.symbol
    if (appendSymbolMarks == true && !symbol.isNullOrEmpty()) {
        builder.append(WelderexAppStringApi.text2Html(HtmlTextFormatter.format(symbol)))
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#9D4E4E")), 0, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(" ")
    }
    builder.append(WelderexAppStringApi.text2Html(HtmlTextFormatter.format(text)))
    builder.setSpan(AbsoluteSizeSpan(def, true), 0, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return builder
}

/** A view model of word screens that builds the definitions its lists show. */
abstract class WordDefinitionViewModel : BaseViewModel() {
    open fun buildDefinition(word: DictWord?, brief: Int, def: Int, appendSymbolMarks: Boolean?): Spannable? =
        buildWordDefinition(word, brief, def, appendSymbolMarks)
}

/** The same definition for the word and audio screens' view models. */
fun WordAudioViewModel.buildDefinition(word: DictWord?, brief: Int, def: Int, appendSymbolMarks: Boolean?): Spannable? =
    buildWordDefinition(word, brief, def, appendSymbolMarks)

/** The daily-word row's definition of [word], built as the word lists build theirs ([showType] is the row's "072" mode). */
fun HomeModelViewModel.getWordDefinition(word: DictWord?, showType: Int): Spannable? = buildWordDefinition(word, showType, 16, true)
