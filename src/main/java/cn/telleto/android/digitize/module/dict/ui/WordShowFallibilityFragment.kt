package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.pojo.DictWord
import welderex.hub.GsonProvider

/** The common-mistakes section of the scanned word's card: the word's differentiation notes and its miswritten forms. */
class WordShowFallibilityFragment : WordShowPartFragment() {
    override fun linesOf(word: DictWord): List<CharSequence> {
        val pingfen = word.pingfen ?: return emptyList()
        val lines = ArrayList<CharSequence>()
        htmlOf(pingfen.bianxi)?.let { lines.add(it) }
        pingfen.yicuo.orEmpty().forEach { entry ->
            htmlOf(GsonProvider.gson().toJsonTree(entry))?.let { lines.add(it) }
        }
        return lines
    }
}
