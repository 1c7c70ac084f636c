package cn.telleto.android.digitize.module.collection.vm

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import welderex.hub.BaseViewModel
import welderex.hub.CollectionSubstanceSubitemOne
import welderex.hub.DictCache
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.PreferenceSetting

/**
 * Word books of the signed-in user: the folder list, and the entries of one open folder grouped
 * under titles (by date, letter or at random, as the sort setting says). The lists the data layer
 * fills while loading (entries, their uwids, uwids without data) stay here for the screens.
 */
class CollectionViewModel : BaseViewModel() {

    val gson = Gson()

    /** Entry rows of the folder loaded last, in list order. */
    val collectionItems = ArrayList<CollectionSubstanceSubitemOne>()

    /** Uwids of [collectionItems]. */
    val collectionUwids = ArrayList<String>()

    /** Uwids of the folder whose dictionary data is neither stored nor cached. */
    val failUwids = ArrayList<String>()

    /** Rows of the open word folder (titles holding their entries) and the entry count. */
    val collectionWords = MutableLiveData<Pair<MutableList<MultiItemEntity>, Int>>()

    /** Rows of the open sentence folder. */
    val collectionResult = MutableLiveData<CollectionResult>()

    /** Dictionary the folders belong to (setting "095"). */
    private val appTypeDtype: Int by PreferenceSetting("095", 8215)

    /** A folder's type, its rows (titles holding their entries) and its entry count. */
    class CollectionResult(val folderType: Int, val rows: MutableList<MultiItemEntity>?, val entryCount: Int?)

    /** The stored dictionary entry of a uwid in dictionary [appId], or null. */
    fun getLocalWord(uwid: String, appId: String): DictWord? {
        val json = DictCache.loadWordData(uwid, appId)?.wordData
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            gson.fromJson(json, DictWord::class.java)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            null
        }
    }

    /** The entry last marked in folder [fid] of [type] (user label), or null. */
    fun getUwid(type: Int, fid: String): String? {
        var cursor: Cursor? = null
        try {
            cursor = BaseApplication.getApplication().openDatabase(false)?.rawQuery(
                "select tag from table_user_label where uid=? and type=? and domain=? and state!=?;",
                arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), type.toString(), fid, "3")
            )
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                return cursor.getString(0)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return null
    }

    fun buildUwid(type: Int, fid: String): String? = getUwid(type, fid)

    /** Loads the words of folder [fid] sorted by [sortMode] into [collectionWords]. */
    fun loadCollectionWords(fid: Int, type: Int, sortMode: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val rows = loadRows(fid, type, sortMode)
            collectionWords.postValue(Pair(rows, collectionItems.size))
        }
    }

    /** Loads the sentences of folder [fid] sorted by [sortMode] into [collectionResult]. */
    fun loadCollection(fid: Int, type: Int, sortMode: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val rows = loadRows(fid, type, sortMode)
            collectionResult.postValue(CollectionResult(type, rows, collectionItems.size))
        }
    }

    private fun loadRows(fid: Int, type: Int, sortMode: Int): MutableList<MultiItemEntity> =
        DaoCollectionImpl.loadCollectionItems(
            WelderexAppAccountApi.getCurrentLoginUserUid(),
            appTypeDtype.toString(),
            type,
            fid,
            sortMode,
            this,
            null
        ).filterIsInstance<MultiItemEntity>().toMutableList()

    /** The word folders (type 1) of the signed-in user. */
    suspend fun getFavoriteCategories(): List<FavoriteCategory> = withContext(Dispatchers.IO) {
        FavoriteCollectionRepo.getCategoryList(1, appTypeDtype.toString())
    }

    companion object {
        const val TAG = "CollectionViewModel"
    }
}
