package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord

/**
 * Ranks a word's definitions by where their part of speech (pos) stands in [tagOrder] (the tag
 * tree); definitions whose pos is not listed come last, in their order.
 */
class TagOrderComparator(private val tagOrder: List<String>) : Comparator<DictWord.DictWordDefInfo> {
    private fun rank(info: DictWord.DictWordDefInfo): Int {
        val index = if (info.pos.isNullOrEmpty()) -1 else tagOrder.indexOf(info.pos)
        return if (index < 0) Int.MAX_VALUE else index
    }

    override fun compare(o1: DictWord.DictWordDefInfo, o2: DictWord.DictWordDefInfo): Int =
        rank(o1).compareTo(rank(o2))
}
