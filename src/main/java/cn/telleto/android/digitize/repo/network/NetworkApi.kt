package cn.telleto.android.digitize.repo.network

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.AppUrls
import welderex.hub.CallLimiter
import welderex.hub.FamiliarWordRepo
import welderex.hub.FavoriteCollectionDao
import welderex.hub.SyncVersionRepo
import welderex.hub.TimeSyncer
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class NetworkApi {
    companion object Actions {

        @JvmField
        val lazyHolder = lazy { NetworkApi::class.java.simpleName }

        /**
         * Sends the local data of the given types to the server (action "msync") and stores
         * the data the server returns. Returns true once one of the types has been synced.
         */
        fun syncWithServer(cid: String?, types: IntArray): Boolean {
            val appAccountInfo = WelderexAppAccountApi.getLoginUserInfo()
            val jobj = JSONObject()
            if (appAccountInfo != null && !appAccountInfo.uid.isNullOrEmpty() && appAccountInfo.uid != "0") {
                jobj.put("uid", appAccountInfo.uid)
                jobj.put("auth", appAccountInfo.auth)
            }
            // With org.json, a null cid removes the key instead of storing null.
            jobj.put("cid", cid)
            jobj.put("action", "msync")
            AppUrls.urlFactory.addCommonParams(jobj)
            // Both branches fill this one object, so asking for types 1 and 5 together sends all
            // their entries in a single request.
            var cdata = JSONObject()
            types.forEach {
                when(it) {
                    1 -> {
                        val name = FavoriteCollectionDao.getTypeName(1)
                        // Type 1 also uploads type 6 favorites and the familiar-word list (type
                        // 3). Like type 5, it needs a logged-in account, because a null account or
                        // uid throws here.
                        val postilInfo = FavoriteCollectionDao.buildFavoriteJson(1, appAccountInfo!!.uid!!)
                        cdata.put(name, postilInfo)

                        val name2 = FavoriteCollectionDao.getTypeName(6)
                        val postilInfo2 = FavoriteCollectionDao.buildFavoriteJson(6, appAccountInfo.uid!!)
                        cdata.put(name2, postilInfo2)

                        val name3 = FavoriteCollectionDao.getTypeName(3)
                        val uid = appAccountInfo.uid!!
                        val familiarInfo = JSONObject()
                        try {
                            val familiarData = JSONObject()
                            var version = SyncVersionRepo.getSyncInfo(
                                SyncVersionRepo.getSyncType(FavoriteCollectionDao.getTypeName(3)), uid
                            ).version
                            // A version without a timestamp prefix gets the current one
                            if (!version.toString().contains("|")) {
                                // For example, a stored version "12" is sent as the current
                                // timestamp followed by "|12".
                                version = WelderexAppEnvApi.ts + "|" + version
                            }
                            familiarData.put("_ver", version)
                            val database: SQLiteDatabase? = BaseApplication.getInstance().getDatabase(false)
                            // Rows with state "0" are left out of the upload.
                            val cursor: Cursor? = database?.rawQuery(
                                "select uwid,level,modify_time from table_familiar where uid=? and state!=?;",
                                arrayOf(uid, "0")
                            )
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor!!.moveToFirst()
                                while (!cursor.isAfterLast) {
                                    val uwid = cursor.getInt(0)
                                    val level = cursor.getInt(1)
                                    val modifyTime = cursor.getLong(2)
                                    // Each word is keyed by its uwid with the value
                                    // "modifyTime|level". For example, uwid 42 with modify_time
                                    // 1700 and level 2 gives "42": "1700|2".
                                    familiarData.put(uwid.toString(), String.format("%s|%s", modifyTime, level))
                                    cursor.moveToNext()
                                }
                            }
                            WelderexAppDBApi.closeCursor(cursor)
                            familiarInfo.put("50004", familiarData)
                        } catch (e: Exception) {
                            WelderexLogApi.exception(FamiliarWordRepo.tag, e)
                        }
                        // If reading the familiar words fails, an empty object is still sent under
                        // the type 3 name.
                        cdata.put(name3, familiarInfo)

                        jobj.put("cdata", cdata)
                    }
                    5 -> {
                        val name = FavoriteCollectionDao.getTypeName(5)
                        val postilInfo = FavoriteCollectionDao.buildFavoriteJson(5, appAccountInfo!!.uid!!)
                        cdata.put(name, postilInfo)

                        jobj.put("cdata", cdata)
                    }
                }
            }
            val destUrl = AppUrls.urlFactory.buildDatacenterUrl("folder.php?", WelderexAppEnvApi.ts)
            val requestData = jobj.toString()
            // Request only when the call limit and the privacy agreement allow it
            var response: String? = null
            if (!destUrl.isNullOrEmpty()) {
                if (!CallLimiter.check(destUrl)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$destUrl")
                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                    val sdata = WelderexRequestClient.requestNetData(destUrl, requestData, true, true)
                    if (!sdata.isNullOrEmpty()) {
                        response = sdata
                    }
                    if (response != null) {
                        // The limiter only counts calls that returned a non-empty body.
                        CallLimiter.onCalled(destUrl)
                    }
                } else {
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$destUrl")
                }
            }
            if (!response.isNullOrEmpty()) {
                var isDataSyncd = false
                // A body that is not valid JSON throws here; it is not caught in this method.
                val jResp = JSONObject(response)
                val state = jResp.optInt("state")
                if (state == 1 && !jResp.isNull("sdata")) {
                    val sdata = jResp.getJSONObject("sdata")
                    // Stops at the first type whose server data is stored, so types listed after
                    // it are not applied in this call.
                    types.forEach {
                        if (!isDataSyncd) {
                            isDataSyncd = DaoCollectionImpl.syncServerData(it, appAccountInfo!!.uid!!, sdata)
                        }
                    }
                    if (isDataSyncd) {
                        return true
                    }
                } else if (state == -1) {
                    val serverTime = jResp.optString("servertime")
                    TimeSyncer.adjust(serverTime)
                    WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                }
            }
            return false
        }
    }
}
