package welderex.hub

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A group header (view type 0) of a word book list: a date, a first letter or the "random" title,
 * holding the entries of that group as sub items, and the entry count as text.
 */
class CollectionSubstanceSubitemTitle(val title: String?) :
    AbstractExpandableItem<CollectionSubstanceSubitemOne>(), MultiItemEntity {

    private var countText: String? = null

    /** The header text (the word lists name it so). */
    val text: String? get() = title

    fun getCount(): String? = countText

    fun setCount(count: String?) {
        countText = count
    }

    override fun getLevel(): Int = 0

    override fun getItemType(): Int = 0
}
