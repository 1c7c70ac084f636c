package cn.telleto.android.digitize.pojo

import androidx.databinding.ObservableBoolean

/**
 * A row of the word index: a heading ([name], [indexKey], with [childList] below it) or a word
 * ([uwid], [dictWord]) under the heading [indexParentKey]. [marked] tells whether the word is
 * bookmarked.
 */
class WordIndexV5Info {
    var uwid: String? = null
    var name: String? = null
    var dictWord: DictWord? = null
    var indexKey: String? = null
    var indexParentKey: String? = null

    /** 0 a heading whose children show in the list, 1 a heading whose words show in the content. */
    var viewType: Int = 0
    var isExpanded: Boolean = false
    val childList: ArrayList<WordIndexV5Info> = ArrayList()
    val marked = ObservableBoolean(false)
}
