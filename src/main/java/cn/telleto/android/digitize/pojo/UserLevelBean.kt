package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

/**
 * One user's study level choice, stored under preference "102": the level, the targets, where
 * they heard of the app, and whether the hear-from step is done. [id] is the user's uid.
 */
@JsonClass(generateAdapter = true)
class UserLevelBean {
    var hearFrom: Int? = null
    var id: String = ""
    var isHearFrom: Boolean = false
    var level: Int? = null
    var target: List<String>? = null
}
