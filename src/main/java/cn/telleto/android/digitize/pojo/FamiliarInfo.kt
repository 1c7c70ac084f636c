package cn.telleto.android.digitize.pojo

/** A word of table_familiar: its uwid and familiarity level. */
class FamiliarInfo {
    var uwid: String? = null
    var level: Int = 0
}
