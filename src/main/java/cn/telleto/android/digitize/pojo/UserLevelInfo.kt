package cn.telleto.android.digitize.pojo

/** The saved level choices, one [UserLevelBean] per user. */
class UserLevelInfo {
    var list: MutableList<UserLevelBean>? = null
}
