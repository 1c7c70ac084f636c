/*
 * Checks whether the user tag table holds a row for a given uid, type and tag. The log tag is
 * computed lazily from the class's simple name and exposed under two names.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class UserTagDao {
  internal class TagNameSupplier : (() -> String) {
    override fun invoke(): String {
      return UserTagDao::class.java.simpleName
    }
    
    companion object {
      internal val instance = TagNameSupplier()
    }
  }
  
  companion object {
    private val tagName by lazy(TagNameSupplier.instance)
    val logTag: String
      get() = tagName

    /** The same log tag under the name the word index uses. */
    val tag: String
      get() = tagName

    /**
     * 是否包含用户标签
     */
    @Synchronized
    fun hasUserTag(type: Int, tag: Int, uid: String): Boolean {
      // Calls are synchronized on the companion, so checks run one at a time. Any exception is
      // logged and treated as false, and the finally block closes the cursor on every path.
      var cursor: Cursor? = null
      return try {
        val database: SQLiteDatabase? = BaseApplication.application.openDatabase(true)
        cursor = database?.rawQuery(
          "select * from table_user_tag WHERE uid=? and type=? and tag=?;",
          arrayOf(uid, type.toString(), tag.toString())
        )

        WelderexAppDBApi.isCursorNotEmpty(cursor)
      } catch (e: Exception) {
        WelderexLogApi.exception(logTag, e)
        false
      } finally {
        WelderexAppDBApi.closeCursor(cursor)
      }
    }
  }
}
