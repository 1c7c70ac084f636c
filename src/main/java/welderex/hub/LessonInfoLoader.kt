/*
 * Fills the caller's list with one intro info per module key that parses, each with a progress
 * text in customer. Category "2" modules count the current user's lessons from the local game-item
 * table. Other modules count their non-trial lesson ids. Items are only appended, so the caller
 * must hand in a fresh list.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * 课程信息加载：按 moduleKey 解析出 HomeModuleIntroInfo，填充 customer 字段后追加到列表。
 * 由 LessonListLoader 在 IO 线程调用。
 */
internal class LessonInfoLoader(
    private val lessonKeys: List<String>?,
    private val activity: HomeLessonListActivity,
    private val items: MutableList<HomeModuleInfo.HomeModuleIntroInfo>
) {

    fun load() {
        if (lessonKeys == null) return
        for (moduleKey in lessonKeys) {
            val gson = activity.gson.value
            val info = ModuleConfigStore.parseIntroInfo(moduleKey, gson) ?: continue
            if ("2" == info.category) {
                val dtype = info.dtype
                val gn = if (dtype == null) {
                    0
                } else {
                    val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                    var cursor: Cursor? = null
                    try {
                        // Rows in state 3 are left out, and there is one row per lesson whose
                        // lowest result is not 0, so the row count is the lesson count. For
                        // example, lessons with results 1,2 and 0,1 give gn = 1.
                        cursor = BaseApplication.instance.getDatabase(false)?.rawQuery(
                            "select count(distinct lessonId) from table_game_item_info where uid=? and state!=? and dtype=? group by lessonId having min(result)!=0;",
                            arrayOf(uid, "3", dtype)
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            cursor.count
                        } else {
                            0
                        }
                    } catch (e: Exception) {
                        // A failed query counts as 0, and finally still closes the cursor.
                        WelderexLogApi.exception(GameItemDbApi.TAG, e)
                        0
                    } finally {
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }
                info.customer = activity.getString(R.string.enter_num, "$gn", info.gate)
            } else {
                val lessonIds = LessonIdParser.parse(info.dtype)
                // This is the lesson ids minus those found in trialcourse: ids 1,2,3 with 2 a
                // trial give an = 2.
                val an = lessonIds.size - lessonIds.count {
                    info.trialcourse?.contains(it) == true
                }
                info.customer = activity.getString(R.string.study_num, "$an", info.gate)
            }
            items.add(info)
        }
    }
}
