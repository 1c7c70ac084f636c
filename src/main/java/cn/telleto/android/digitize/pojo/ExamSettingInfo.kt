package cn.telleto.android.digitize.pojo

/** The review test's settings (stored as JSON): [defLang] picks the language the meanings are shown in. */
class ExamSettingInfo {
    var defLang: Int = 0
}
