/*
 * Only holds state: a new row starts as an entry row (viewType 1) with zero children until a
 * header sets both fields.
 */
package cn.telleto.android.digitize.pojo

/**
 * 副录索引列表的一行：[viewType] 0 为分组标题项（[name]、[childCount]），1 为词条项（[uwid]，
 * 读出的词条数据在 [bianxiWord]）。
 */
class FuluIndexInfo {
    var indexParentKey: String? = null
    var name: String? = null
    var viewType: Int = 1
    var childCount: Int = 0
    var uwid: String? = null
    var bianxiWord: BianxiWordInfo? = null
    var isFree: Boolean = false
}
