package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.framework.api.WelderexAppStringApi

/** The pronunciation section of the scanned word's card: one line per reading (pinyin or symbol, part of speech). */
class FragmentShowSoundFragment : WordShowPartFragment() {
    override fun linesOf(word: DictWord): List<CharSequence> =
        word.dictPronList.orEmpty().map { pron ->
            val reading = listOfNotNull(pron.pinyin ?: pron.symbol, pron.pos, pron.other)
                .filter { it.isNotEmpty() }
                .joinToString("  ")
            WelderexAppStringApi.text2Html(reading)
        }
}
