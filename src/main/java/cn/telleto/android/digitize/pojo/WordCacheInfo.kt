package cn.telleto.android.digitize.pojo

/** Pre-cache state of a word in an index list (1 mastered, 2 new, 3 other). */
class WordCacheInfo {
    var status: Int = 0
}
