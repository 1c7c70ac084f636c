package cn.telleto.android.digitize.pojo

/**
 * 副录内容：一个副录（附录）条目的 ".fulu" 数据。[list] 是子条目的 id（每个 id 又是一份 ".fulu"），
 * 没有子条目时本条目自己就是内容；[categorys] 是内容的分组，每组的 [FuluCategory.sense] 是词条。
 */
class FuluContentInfo(
    var id: String = "",
    var column: String? = null,
    var title: String = ""
) {
    var list: List<String>? = null
    var categorys: List<FuluCategory>? = null

    class FuluCategory {
        var key: String? = null
        var sense: List<FuluSense>? = null
    }

    /** 分组中的一项：有 [uwid] 时是一个词，否则 [key] 指向 "r_<key>" 的词表。 */
    class FuluSense {
        var key: String? = null
        var uwid: String? = null
    }
}
