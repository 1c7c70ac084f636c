package cn.telleto.android.digitize.pojo

/**
 * One row of a reference-info list: [viewType] 0 is a category header ([name], [childCount]),
 * 1 an item (a person, place, ... with its fields).
 */
class FuluCkxxData {
    var viewType: Int = 1
    var childCount: Int = 0
    var name: String? = null

    var uwid: String? = null
    var word: String? = null
    var def: String? = null
    var biecheng: String? = null
    var fullname: String? = null
    var xueke: String? = null
    var ref: String? = null
    var placenature: String? = null
    var placestats: String? = null
    var symbol: String? = null
    var pron: List<DictWord.DictPronounce>? = null

    /** The definition line shown under the word. */
    val defstr: String? get() = def

    fun isDefStrVisible(): Boolean = !def.isNullOrEmpty()

    /** The header row as an index header (name and count) for the list's header layout. */
    fun convertToIndexInfo(): FuluIndexInfo = FuluIndexInfo().also {
        it.name = name
        it.childCount = childCount
        it.viewType = 0
    }
}
