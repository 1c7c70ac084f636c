package cn.telleto.android.digitize.pojo

/** A word's synonym/antonym data (DictWord.DictPingfenInfo.jinfan). */
class WordJinFanInfo
