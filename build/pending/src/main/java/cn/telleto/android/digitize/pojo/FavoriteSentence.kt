package cn.telleto.android.digitize.pojo

/** A favorite of a folder with the word data it shows. */
class FavoriteSentence {
    var uwid: String? = null
    var fid: Int = 0
    var sentence: DictWord? = null
}
