package cn.telleto.android.digitize.pojo

/** One daily hot word: its [uwid], and the word card once read ([insideData]). */
class HotWordInfo {
    var uwid: String? = null
    var insideData: DictWord? = null
}
