package cn.telleto.android.digitize.pojo

/** One easily-confused item of a word's rating data (DictWord.DictPingfenInfo.yicuo). */
class DictYicuoInfo
