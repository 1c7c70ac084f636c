package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

/** The saved level choices, one [UserLevelBean] per user. */
@JsonClass(generateAdapter = true)
class UserLevelInfo {
    var list: MutableList<UserLevelBean>? = null
}
