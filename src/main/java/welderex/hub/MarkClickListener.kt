package welderex.hub

import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.IndexTagInfo
import cn.telleto.android.digitize.pojo.UserTagInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi

/**
 * The mark button of a bookmark row (IndexMarkAdapter): removes the bookmark of [info], or writes
 * it back from its JSON when it was removed, then runs [onChanged] to redraw the row.
 */
class MarkClickListener(
    private val info: UserTagInfo<IndexTagInfo>,
    private val onChanged: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null or non-numeric uwid falls back to 0 as the mark id.
        val tag = (info.data?.uwid ?: "0").toIntOrNull() ?: 0
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        if (UserTagDao.hasUserTag(0, tag, uid.toString())) {
            BookmarkManager.deleteMarks(0, tag)
        } else {
            synchronized(UserTagDao) {
                try {
                    BaseApplication.getDatabase(true)?.execSQL(
                        "replace into table_user_tag(uid,type,tag,content) VALUES(?,?,?,?);",
                        arrayOf<Any?>(uid, 0, tag, info.content)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(UserTagDao.tag, e)
                }
            }
        }
        onChanged()
    }
}
