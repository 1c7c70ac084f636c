package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A section header of the scene-image list: its initial ([headText], "/" for words without a
 * Latin initial) and the rows under it ([subItems]).
 */
class WordDiscriminationHeaderInfo(var headText: String? = null) :
    AbstractExpandableItem<WordDiscriminationInfo>(), MultiItemEntity {

    override fun getLevel(): Int = 0

    override fun getItemType(): Int = TYPE_HEADER

    companion object {
        /** The view type IndexScrollListener looks for when "/" is touched. */
        const val TYPE_HEADER = 101
    }
}
