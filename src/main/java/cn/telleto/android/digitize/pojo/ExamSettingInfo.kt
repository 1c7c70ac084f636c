package cn.telleto.android.digitize.pojo

/** The review test's settings (stored as JSON): [defLang] picks the language the meanings are shown in. */
class ExamSettingInfo {
    var defLang: Int = 0

    // ---- added: settings the word-test pages read ----
    /** Whether the word's page is scrolled into view by itself after an answer. */
    var autoDetail: Boolean = false

    /** Whether the word is read out when its page comes up. */
    var autoSound: Boolean = true
}
