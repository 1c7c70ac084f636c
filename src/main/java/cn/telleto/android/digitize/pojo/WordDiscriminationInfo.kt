package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the scene-image list: the word [uwid] (its card's [word]/[key]), the card's scene
 * pictures ([img]: thumbnail, composite picture, home picture) and whether it was already
 * opened ([studyState]).
 */
class WordDiscriminationInfo : MultiItemEntity {
    var uwid: String? = null
    var key: String? = null
    var word: String? = null
    var img: DictWord.DictImageInfo? = null
    var studyState: Boolean = false

    override fun getItemType(): Int = TYPE_ITEM

    companion object {
        const val TYPE_ITEM = 102
    }
}
