package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.pojo.DictWord

/** The writing section of the scanned word's card: the word's writing notes (pingfen shuxie, then write). */
class WordShowWriteFragment : WordShowPartFragment() {
    override fun linesOf(word: DictWord): List<CharSequence> =
        listOfNotNull(htmlOf(word.pingfen?.shuxie), htmlOf(word.pingfen?.write))
}
