package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A header row of a word index (a unit, a letter, a category): its [name], the index key its words
 * belong to and its words ([subItems], [childCount] of them).
 */
class WordIndexHeaderInfo : AbstractExpandableItem<WordIndexInfo>(), MultiItemEntity {
    var name: String? = null
    var indexParentKey: String? = null
    var childCount: Int = 0

    override fun getLevel(): Int = 0

    override fun getItemType(): Int = 9901
}
