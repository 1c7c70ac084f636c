package cn.telleto.android.digitize.pojo

/** One entry of a character's commonly-miswritten list in the word data's scoring block. */
class DictYicuoInfo
