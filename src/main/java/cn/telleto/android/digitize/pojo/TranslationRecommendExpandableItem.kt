package cn.telleto.android.digitize.pojo

/** A titled group of recommended words on the translation page ("foreign" or "Chinese" results). */
class TranslationRecommendExpandableItem(
    var title: String?,
    children: List<DictWord.DictWordDefInfo>?
) : BaseExpandableItem<DictWord.DictWordDefInfo>(children)
