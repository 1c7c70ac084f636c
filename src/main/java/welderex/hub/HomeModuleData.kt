/*
 * Seeds home-screen configuration from bundled assets into preferences and stores, meant to run on
 * a worker thread. initHomeModuleData2 reads json/home_structure.json only when no lesson
 * structure is cached, then copies its lesson and order sections into whichever of those
 * preferences are still empty. When no intro data is stored or the local_json_need_update value is
 * "1", it stores each entry under items with its grant, saves a video list for the 5035 entry,
 * stores purchasable items with their dtype and the price checksum, then sets the flag to "0".
 * getIntroInfo reads the stored intro entries back through ModuleConfigStore.
 */
package welderex.hub

import androidx.annotation.WorkerThread
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import java.util.HashMap

class HomeModuleData : BaseViewModel() {
    fun getIntroInfo(name: String?): HomeModuleInfo.HomeModuleIntroInfo? {
        return ModuleConfigStore.parseIntroInfo(name, getGson())
    }

    override fun onCleared() {
        super.onCleared()
    }


    companion object Initializer {
        /**
         * Computed on first use and reused as the log tag.
         */
        private val tagName by lazy { HomeModuleData::class.java.simpleName }

        fun getTag(): String {
            return tagName
        }

        @WorkerThread
        fun initHomeModuleData2() {
            val beginTime = System.currentTimeMillis()

            // Reads and assignments of these locals go through PreferenceDelegate with the given
            // keys and defaults.
            var cacheLessonStructData by PreferenceDelegate("data_home_struct_id", "")
            var homeStructOrder by PreferenceDelegate("data_home_struct_order", "")
            var clientNeedUpdate by PreferenceDelegate("local_json_need_update", "0")

            var mHomeStructJsonStr: String? = null
            var mHomeStructJson: JSONObject? = null
            try {
                // The asset is read only when no lesson structure is cached; otherwise the string
                // stays null and the parsing block below is skipped.
                if (cacheLessonStructData.isEmpty()) {
                    mHomeStructJsonStr = AudioStore.readAssetText(
                        BaseApplication.applicationHolder.getApplication2(),
                        "json/home_structure.json"
                    )
                }
                mHomeStructJsonStr?.let {
                    try {
                        mHomeStructJson = JSONObject(it)

                        // 若没有网络首页配置结构缓存，而以本地结构为准，否则优先加载本地已有的网络缓存
                        if (cacheLessonStructData.isEmpty() && !mHomeStructJson!!.isNull("lesson")) {
                            // If "lesson" is not an object, optJSONObject returns null and an
                            // empty string is stored, leaving the preference empty.
                            cacheLessonStructData = mHomeStructJson!!.optJSONObject("lesson")?.toString() ?: ""
                            WelderexLogApi.info(getTag(), "initHomeStructInfo() cacheLessonStructData = $cacheLessonStructData")
                        }
                        // Order is filled only when empty, so an existing order value is kept even
                        // when the asset is parsed.
                        if (homeStructOrder.isEmpty() && !mHomeStructJson!!.isNull("order")) {
                            homeStructOrder = mHomeStructJson!!.optJSONArray("order")?.toString() ?: ""
                            WelderexLogApi.info(getTag(), "initHomeStructInfo() homeStructOrder = $homeStructOrder")
                        }
                    } catch (e: Exception) {
                        val msg = "initHomeModuleData() init struct failed!"
                        WelderexLogApi.eLog(msg)
                        WelderexLogApi.exception(getTag(), e)
                    }
                }

                // initialize intro and price data when none is cached or an update is requested
                if (ModuleConfigStore.getIntroData().isEmpty() || clientNeedUpdate == "1") {
                    // When the structure was not parsed above (a lesson structure was cached), the
                    // asset is read and parsed here; a parse failure goes to the outer catch and
                    // skips the price data and the flag reset.
                    if (mHomeStructJson == null) {
                        if (mHomeStructJsonStr == null) {
                            mHomeStructJsonStr = AudioStore.readAssetText(
                                BaseApplication.applicationHolder.getApplication2(),
                                "json/home_structure.json"
                            )
                        }
                        mHomeStructJsonStr?.let {
                            mHomeStructJson = JSONObject(it)
                        }
                    }
                    mHomeStructJson?.let {
                        // Each object-valued entry under items is kept whole in result and its
                        // grant string in grant, an empty string when grant is absent; non-object
                        // entries are skipped.
                        if (!it.isNull("items")) {
                            val items = it.optJSONObject("items")
                            val result = HashMap<String, String>()
                            val grant = HashMap<String, String>()
                            val keys = items.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                val item = items.optJSONObject(key)
                                if (item != null) {
                                    result[key] = item.toString()
                                    grant[key] = item.optString("grant")
                                    // Only this entry also gets a video list: it is parsed as
                                    // intro info, data/data.json is read from the dictionary named
                                    // by its id plus .lesson, and the list is saved under the key
                                    // when that read returns data.
                                    if (key == "5035") {
                                        AppLocalStore.getInstance()
                                        val info = Gson().fromJson(
                                            item.toString(),
                                            HomeModuleInfo.HomeModuleIntroInfo::class.java
                                        )

                                        // 读取课程字典中的视频列表
                                        val data = WelderexAppLexiconApi.getADict(
                                            "${info?.id}.lesson"
                                        )?.readEntry("data/data.json")
                                        WelderexLogApi.info(getTag(), "videoInfo = " + data)
                                        if (data != null) {
                                            LessonVideoStore.saveVideoList(
                                                key,
                                                JSONObject(String(data))
                                            )
                                        }
                                    }
                                }
                            }
                            // Both maps are saved together, even when items is empty.
                            ModuleConfigStore.saveIntroData(grant, result)
                        }
                    }

                    // The same variable is reused for the price asset, independent of the
                    // structure read above.
                    mHomeStructJsonStr = AudioStore.readAssetText(
                        BaseApplication.applicationHolder.getApplication2(),
                        "json/price_detail.json"
                    )
                    mHomeStructJsonStr?.let {
                        val price_detail = JSONObject(it)
                        // Purchasable items are stored whole with their dtype, in the same way as
                        // the items above.
                        if (!price_detail.isNull("purchasable_items")) {
                            val itemsObj = price_detail.optJSONObject("purchasable_items")
                            val itemsMap = HashMap<String, String>()
                            val typeMap = HashMap<String, String>()
                            val keys = itemsObj.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                val item = itemsObj.optJSONObject(key)
                                if (item != null) {
                                    itemsMap[key] = item.toString()
                                    typeMap[key] = item.optString("dtype")
                                }
                            }
                            ModuleConfigStore.savePriceData(typeMap, itemsMap)
                        }
                        if (!price_detail.isNull("md5")) {
                            val md5 = price_detail.optString("md5")
                            // The md5 field is saved as checksum "090".
                            EventTracker.saveChecksum("090", md5)
                        }
                    }

                    // Reached only if nothing above threw; after an exception the flag keeps its
                    // value, so the next run repeats this step.
                    clientNeedUpdate = "0"
                }
            } catch (e: Exception) {
                val msg = "initHomeModuleData() init intro or price failed!"
                WelderexLogApi.eLog(msg)
                WelderexLogApi.exception(getTag(), e)
            }

            val cost = System.currentTimeMillis() - beginTime
            WelderexLogApi.nLog("initHomeModuleData() time=$cost")
        }
    }
}
