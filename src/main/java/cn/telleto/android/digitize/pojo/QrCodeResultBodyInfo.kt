package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A word row of the book scan word list: the word's id ([uwid]) and its text ([key]). */
class QrCodeResultBodyInfo : MultiItemEntity {
    var uwid: String? = null
    var key: String? = null

    override fun getItemType(): Int = TYPE

    companion object {
        const val TYPE = 1
    }
}
