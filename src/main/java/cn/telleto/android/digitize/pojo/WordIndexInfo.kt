package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A word row of a book's word index: its uwid, familiarity level and the parent index key. */
class WordIndexInfo : MultiItemEntity {
    var uwid: String? = null
    var level: Int = 0
    var indexParentKey: String? = null
    var cacheInfo: WordCacheInfo? = null
    var dictWord: DictWord? = null
    var bianxiWord: BianxiWordInfo? = null

    override fun getItemType(): Int = 9902
}
