package cn.telleto.android.digitize.pojo

/**
 * One row of an appendix reference list (item_fulu_ckxx_layout): the entry [word], its [symbol]
 * (pronunciation), its [variant] forms and its Chinese definition [chn].
 */
class FuluCkxxInfo {
    var word: String? = null
    var symbol: String? = null
    var chn: String? = null
    var variant: List<VariantInfo>? = null

    /** A variant form of the entry. */
    class VariantInfo {
        var word: String? = null
    }
}
