package cn.telleto.android.digitize.pojo

/** One page of json/fulu_index.json: the ".fulu" key [id] of a reference-info list. */
class FuluCkxxIndex {
    var id: String? = null
}
