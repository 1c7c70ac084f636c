/*
 * Builds the list of dictation work sources shown by the UI and publishes it through LiveData.
 * When sourceId is 9009 each source is a class group, read from the local database by id and
 * completed from the server when the row is missing or has no school. Any other id makes each
 * source a parent the current user subscribes to, read from the local database. With loadByNetwork
 * set, the local list is built first, then server data is synced and the load runs once more from
 * local data.
 */
package welderex.hub

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictationWorkSourceEntity
import cn.telleto.android.digitize.pojo.GroupInfo
import cn.telleto.android.digitize.pojo.ParentInfo
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DictationWorkSourceViewModel : BaseViewModel() {
  /**
   * Each load run fills its own fresh ArrayList and posts that list, so observers get a new list
   * rather than a change made in place.
   */
  private val _workSourcesLiveData = MutableLiveData<MutableList<DictationWorkSourceEntity>>()
  val workSourcesLiveData: LiveData<MutableList<DictationWorkSourceEntity>>
    get() = _workSourcesLiveData

  /**
   * The liveData builder runs this block when the LiveData becomes active and emits the resource
   * string array once, as a List.
   */
  val dictationSources = liveData {
    val sourceNames = BaseApplication.getApplication().resources.getStringArray(R.array.dictation_sources)
    emit(sourceNames.toList())
  }

  private val loadLock = NonNullObservableString("0")

  fun loadWorkSources(sourceId: Int, loadByNetwork: Boolean) {
    val dtype = 5011

    viewModelScope.launch {
      val workSources = ArrayList<DictationWorkSourceEntity>()

      // The sourceId picks what the list holds: class groups for 9009, subscribed parents for
      // anything else.
      if (sourceId == 9009) {
        val groupIds = GroupRepository.getGroupIds(dtype.toString())

        WelderexLogApi.error(BaseViewModel.getTag(), "自己的班级数： ${groupIds.size}")
        //默写本 根据本地班级id换取班级详情
        groupIds.asFlow()
          .mapNotNull { group_id ->
            val dtypeId = dtype.toString()
            var groupInfo: GroupInfo? = null
            // An empty group_id skips the local query, so groupInfo stays null and the server
            // request below is made for that id.
            if (group_id.isNotEmpty()) {
              var cursor: Cursor? = null
              try {
                // If getDatabase returns null the cursor stays null, no row is read, and the id
                // falls through to the server request.
                cursor = BaseApplication.getApplication().getDatabase(false)?.rawQuery(
                    "SELECT * FROM table_group_info WHERE dtype=? and group_id=? and state!=?;",
                    arrayOf(dtypeId, group_id, "3"))
                // Only the first matching row is used, and rows whose state is "3" are excluded by
                // the query itself.
                if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                  val info = GroupInfo()
                  info.group_id = cursor.getString(cursor.getColumnIndex("group_id"))
                  info.master_id = cursor.getString(cursor.getColumnIndex("master_id"))
                  info.dtype = cursor.getString(cursor.getColumnIndex("dtype"))
                  info.province = cursor.getString(cursor.getColumnIndex("province"))
                  info.count = cursor.getString(cursor.getColumnIndex("count"))
                  info.city = cursor.getString(cursor.getColumnIndex("city"))
                  info.school = cursor.getString(cursor.getColumnIndex("school"))
                  info.grade = cursor.getString(cursor.getColumnIndex("grade"))
                  info.classes = cursor.getString(cursor.getColumnIndex("classes"))
                  info.can_join = cursor.getInt(cursor.getColumnIndex("can_join"))
                  info.member_count = cursor.getInt(cursor.getColumnIndex("member_count"))
                  info.dtype = cursor.getString(cursor.getColumnIndex("dtype"))
                  info.modify_time = cursor.getLong(cursor.getColumnIndex("modify_time"))
                  groupInfo = info
                }
              } catch (e: Exception) {
                WelderexLogApi.exception(ClassRepository.getTag(), e)
              } finally {
                // Closing the cursor in finally releases it even when reading a column throws.
                WelderexAppDBApi.closeCursor(cursor)
              }
            }
            // fall back to the server when the local record is missing or has no school
            if (groupInfo == null || groupInfo.school.isNullOrEmpty()) {
              // The as? cast yields null when sdata is not a GroupInfo, and mapNotNull then drops
              // that id; for example, three ids with one unresolved give two entries.
              groupInfo = NetworkApi.helper.requestGroupInfo(dtype.toString(), group_id, false).sdata as? GroupInfo
            }
            groupInfo
          }
          .map(::DictationWorkSourceEntity)
          .flowOn(Dispatchers.IO)
          .onDone { _workSourcesLiveData.postValue(workSources) }
          .collect {
            // flowOn moves only the upstream steps to IO, so this append runs on the dispatcher of
            // the launching coroutine.
            workSources.add(it)
          }

      } else {
        val dtypeString = dtype.toString()
        // Rows are limited to the logged-in user's uid, this dtype and is_subscribe equal to "1".
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        val subscribeParentList = ArrayList<ParentInfo>()
        var cursor: Cursor? = null
        try {
          cursor = BaseApplication.getApplication().getDatabase(false)?.rawQuery(
              "select * from table_parent_info where uid=? and dtype=? and is_subscribe=?;",
              arrayOf(uid, dtypeString, "1"))
          if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
            cursor!!.moveToFirst()
            while (!cursor.isAfterLast) {
              val info = ParentInfo()
              info.user_id = cursor.getString(cursor.getColumnIndex("user_id"))
              info.dtype = cursor.getString(cursor.getColumnIndex("dtype"))
              info.head = cursor.getString(cursor.getColumnIndex("head"))
              info.name = cursor.getString(cursor.getColumnIndex("name"))
              info.add_time = cursor.getLong(cursor.getColumnIndex("add_time"))
              subscribeParentList.add(info)
              cursor.moveToNext()
            }
          }
        } catch (e: Exception) {
          WelderexLogApi.exception(ParentRepository.getTag(), e)
          // Clearing here drops any rows read before the failure, so the list ends up empty rather
          // than partial.
          subscribeParentList.clear()
        } finally {
          WelderexAppDBApi.closeCursor(cursor)
        }

        WelderexLogApi.error(BaseViewModel.getTag(), "自己订阅的家长数： ${subscribeParentList.size}")

        subscribeParentList.asFlow()
            .map(::DictationWorkSourceEntity)
            .flowOn(Dispatchers.IO)
            .onDone { _workSourcesLiveData.postValue(workSources) }
            .collect {
              workSources.add(it)
            }
      }

      // The network step runs only after the local list has been collected, so local results are
      // not held back by the sync.
      if (loadByNetwork) {
        withContext(Dispatchers.IO) {
          //默写本
          NetworkApi.helper.pullSyncData(dtype.toString())
          // Passing false means the reload skips this network step, so the recursion stops after
          // one level; the call starts a new coroutine in viewModelScope.
          loadWorkSources(sourceId, false)
        }
      }
    }
  }

  /** The class invitation code of the join-class page, read when its confirm button is clicked. */
  val groupCode = androidx.databinding.ObservableField<String>("")

  /** Looks up the class [code] names; [callback] gets (found, group, message) on the main thread. */
  fun joinClass(code: String, callback: (Boolean, GroupInfo?, String) -> Unit) {
    // The field is updated before the task starts on the IO dispatcher, so it already holds the
    // code that is being looked up.
    groupCode.set(code)
    viewModelScope.launch(Dispatchers.IO, block = JoinClassTask(code, callback, null))
  }
}
