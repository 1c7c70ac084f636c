package cn.telleto.android.digitize.pojo

/** One category of a reference-info (参考信息) list: its name [key] and its items. */
class FuluCkxxCategoryData {
    var key: String = ""
    var list: List<FuluCkxxData> = emptyList()
}
