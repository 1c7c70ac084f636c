package cn.telleto.android.digitize.pojo

/** The words of a dictation task, as the score page hands them back for another round. */
typealias DictationTaskWordsInfo = DictationDetailInfo
