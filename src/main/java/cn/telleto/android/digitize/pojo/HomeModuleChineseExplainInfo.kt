package cn.telleto.android.digitize.pojo

/** The index JSON of the character-explanation course (dtype 5015). */
class HomeModuleChineseExplainInfo : BaseHomeStudyInfo()
