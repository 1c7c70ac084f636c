package cn.telleto.android.digitize.pojo

/** The word data's block on a character's (near-/anti-) related words. */
class WordJinFanInfo
