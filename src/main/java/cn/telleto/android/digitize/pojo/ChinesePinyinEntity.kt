package cn.telleto.android.digitize.pojo

/**
 * One character of a dictation word with its pinyin: the character is the key of its stroke SVG
 * ([svgFileString], [noSvgFlag] when none is found), [realPos] its place among all characters of
 * the word list shown.
 */
class ChinesePinyinEntity(
    var wordKey: String? = null,
    var wordPinyin: String? = null,
) {
    var svgFileString: String? = null
    var noSvgFlag: Boolean = false
    var realPos: Int = -1
}
