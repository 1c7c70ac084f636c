/*
 * Stores one sync version row per serverTag and uid in table_data_center_version. The repo object
 * forwards writes to one shared DAO instance and reads to the DAO's companion functions. Writes
 * run synchronized on that instance, and reads take no lock. A lookup that finds nothing yields
 * version "0". The tag helpers build the key strings used as serverTag values.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

object SyncVersionRepo {
  /**
   * Every write made through the repo locks this single instance, so saves and deletes from
   * different threads run one at a time.
   */
  val instance = SyncVersionDao()

  val logTag by lazy { SyncVersionRepo::class.java.simpleName }

  fun saveVersion(version: SyncVersion) = instance.saveVersion(version)

  fun deleteVersion(serverTag: String, uid: String?) = instance.deleteVersion(serverTag, uid)

  /**
   * Calls the companion directly, so reads never wait on the write lock.
   */
  fun findVersion(serverTag: String, uid: String): SyncVersion = SyncVersionDao.findVersion(serverTag, uid)

  fun getSyncInfo(serverTag: String, uid: String): SyncVersion = findVersion(serverTag, uid)

  fun groupTag(groupId: String, uid: String): String = SyncVersionDao.groupTag(groupId, uid)

  fun userTag(str: String?): String = SyncVersionDao.userTag(str)

  /**
   * Returns the same string as userTag.
   */
  fun getSyncType(str: String?): String = userTag(str)

  class SyncVersionDao {

    fun findVersion(serverTag: String, uid: String): SyncVersion = SyncVersionDao.findVersion(serverTag, uid)

    fun userTag(str: String?): String = SyncVersionDao.userTag(str)

    // If openDatabase returns null, the safe call skips the statement and nothing is saved; SQL
    // errors are only logged.
    @Synchronized
    fun saveVersion(version: SyncVersion) {
      try {

        BaseApplication.getInstance().openDatabase(true)
          ?.execSQL(
            "replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
            arrayOf(
              version.serverTag,
              version.version,
              version.uid,
              version.modify_date
            )
          )
      } catch (ex: Exception) {
        WelderexLogApi.exception(logTag, ex)
      }
    }

    @Synchronized
    fun deleteVersion(serverTag: String, uid: String?) {
      try {
        // A null uid binds SQL NULL, and uid=NULL matches no row, so nothing is deleted.
        BaseApplication.getInstance().openDatabase(true)
          ?.execSQL(
            "delete from table_data_center_version where serverTag=? and uid=?",
            arrayOf(serverTag, uid)
          )
      } catch (e: Exception) {
        WelderexLogApi.exception(logTag, e)
      }
    }

    companion object {
      private const val GROUP_TAG = "group_tag_"
      private const val USER_TAG = "user_tag"

      fun findVersion(serverTag: String, uid: String): SyncVersion {
        var result: SyncVersion? = null
        var cursor: Cursor? = null
        try {
          cursor = BaseApplication.getInstance()
            .openDatabase(false)
            ?.rawQuery(
              "SELECT * FROM table_data_center_version WHERE serverTag=? and uid=?;",
              arrayOf(serverTag, uid)
            )
          // Only the first matching row is read, even if several exist.
          if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
            cursor!!.moveToFirst()
            result = SyncVersion()
            result.serverTag = cursor.getString(cursor.getColumnIndex("serverTag"))
            result.version = cursor.getString(cursor.getColumnIndex("version"))
            result.uid = cursor.getString(cursor.getColumnIndex("uid"))
            result.modify_date = cursor.getString(cursor.getColumnIndex("modify_time"))
          }
        } catch (ex: Exception) {
          WelderexLogApi.exception(logTag, ex)
        } finally {
          // Runs on both success and error, so the cursor is released in every case.
          WelderexAppDBApi.closeCursor(cursor)
        }
        // Nothing was read: start from version "0"
        if (result == null) {
          // Reached for an empty table, an empty result, a null database or a failed query.
          result = SyncVersion()
          result.serverTag = serverTag
          result.version = "0"
          result.uid = uid
          result.modify_date = WelderexAppEnvApi.getTs()
        }
        return result
      }

      @JvmStatic
      fun groupTag(groupId: String, uid: String): String = "${GROUP_TAG}${groupId}_$uid"

      /**
       * A null or empty value gives user_tag, and "abc" gives user_tag_abc.
       */
      fun userTag(str: String?): String {
        if (str.isNullOrEmpty()) {
          return USER_TAG
        }
        return "${USER_TAG}_$str"
      }
    }
  }
}
