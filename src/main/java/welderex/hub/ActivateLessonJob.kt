/*
 * Activates a lesson grant taken from a scanned parameter map, then looks up the matching course
 * item and returns it. activate checks the map's "bgrant" against the expected grant and sends it
 * to the server on the caller's context. On success it moves to Dispatchers.IO to authorize the
 * grant, then to Dispatchers.Main to show the outcome and search the stored home-course JSON for
 * the item. The validation and server failure paths dismiss the fragment's activity dialog and
 * report the problem on Main, while a null map just returns.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseFragment
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object ActivateLessonJob {

    suspend fun activate(
        params: Map<String, String>?,
        grant: String,
        expectedGrant: String?,
        fragment: AppBaseFragment,
        lessonStore: LessonStore,
        onResult: ((HomeModuleInfo) -> Unit)?
    ) {
        // A null map returns at once, without dismissing the dialog or showing any message.
        val qrParams = params ?: return
        val bgrant = qrParams["bgrant"]

        // Validate grant
        if (bgrant == null || (expectedGrant != null && qrParams["bgrant"] != expectedGrant)) {
            // The check fails when bgrant is missing, or when an expectedGrant is given and
            // differs from it; a null expectedGrant accepts any bgrant. For example, bgrant "a"
            // with expectedGrant "b" shows the failure toast.
            WelderexLogApi.uLog("lessonActivate 存在当前要验的bgrant，那么必需要和grant相同才能进行下一步 bgrant=${qrParams["bgrant"]} grant=$expectedGrant")
            withContext(Dispatchers.Main) { ShowActivateFailure.show(fragment) }
            return
        }

        // The whole parameter map goes with bgrant and grant. A state of 1 is the only value
        // treated as success; any other state shows the server's message instead.
        val result = NetworkApi.requestBeanWithCode(bgrant, grant, qrParams)
        if (result.state == 1) {
            // Authorization runs on IO and switches to Main by itself for the UI work and the
            // lookup.
            withContext(Dispatchers.IO) {
                AuthorizeLessonJob.authorize(bgrant, fragment, lessonStore, onResult)
            }
        } else {
            withContext(Dispatchers.Main) { ShowErrorMessage.show(fragment, result) }
        }
    }

    private object ShowActivateFailure {
        fun show(fragment: AppBaseFragment) {
            fragment.dismissActivityDialog()
            WelderexAppUiApi.showToast(R.string.lesson_activate_matched_failed)
        }
    }

    private object ShowErrorMessage {
        fun show(fragment: AppBaseFragment, result: BaseRequestBean) {
            fragment.dismissActivityDialog()
            // When msg is null, the dialog is only dismissed and nothing is shown.
            result.msg?.let { fragment.showMessage(it) }
        }
    }

    private object AuthorizeLessonJob {
        suspend fun authorize(
            bgrant: String,
            fragment: AppBaseFragment,
            lessonStore: LessonStore,
            onResult: ((HomeModuleInfo) -> Unit)?
        ) {
            // auth runs before isAuthorize, so the check reads the grant's state after the
            // request. That boolean picks the toast and decides whether the lookup runs.
            WelderexAppRequestApi.auth(bgrant)
            val activate = WelderexAppAuthApi.isAuthorize(bgrant)

            withContext(Dispatchers.Main) {
                LoadLessonInfo.load(fragment, activate, lessonStore, bgrant, onResult)
            }
        }

        private object LoadLessonInfo {
            fun load(
                fragment: AppBaseFragment,
                activate: Boolean,
                lessonStore: LessonStore,
                bgrant: String,
                onResult: ((HomeModuleInfo) -> Unit)?
            ) {
                fragment.dismissActivityDialog()
                WelderexAppUiApi.showToast(if (activate) R.string.lesson_activate_success else R.string.lesson_activate_failed)

                if (!activate) return

                // The default passed is the bundled asset's text, or an empty string when that
                // text is null.
                val lessonData by PreferenceDelegate(
                    "data_home_struct_course",
                    WelderexAppFileApi.getAssetFileText("json/home_course_structure.json") ?: ""
                )

                // Empty data stops here, so onResult is not called.
                if (lessonData.isEmpty()) {
                    WelderexLogApi.eLog("${BaseViewModel.LogTag.tag} findLessonInfo() grant=$bgrant lessonData is empty")
                    return
                }

                // The JSONObject is parsed outside runCatching, so malformed text throws out of
                // load instead of being logged.
                val root = JSONObject(lessonData)
                var matchedInfo: HomeModuleInfo? = null
                // Any exception while scanning items is logged, and matchedInfo then stays null
                // because it is only set just before the break.
                runCatching {
                    val items = root.optJSONObject("items")
                    if (items != null) {
                        // Take the first course item whose grant matches
                        for (key in items.keys()) {
                            val item = items.optJSONObject(key) ?: continue
                            val itemGrant = item.optString("grant")
                            val itemDtype = item.optString("dtype")
                            // Items with an empty or different grant are skipped. Only the first
                            // match in key order is used.
                            if (itemGrant.isNullOrEmpty() || itemGrant != bgrant) continue

                            val info = HomeModuleInfo()
                            info.dtype = itemDtype
                            info.grant = itemGrant
                            val introInfo = HomeModuleInfo.HomeModuleIntroInfo()
                            introInfo.dtype = itemDtype
                            introInfo.dtypeName = item.optString("dtypeName")
                            introInfo.id = item.optString("id")
                            introInfo.grant = itemGrant
                            introInfo.title = item.optString("title")
                            introInfo.goodsid = item.optInt("goodsid")
                            introInfo.introduction = item.optString("introduction")
                            introInfo.bookId = item.optString("bookId")
                            introInfo.category = item.optString("categoryKey")
                            introInfo.cover = item.optString("cover")
                            // Missing flags take the defaults given here. For example, an item
                            // without "isFree" gets 1, and one without "isExclusive" gets 0.
                            introInfo.isFree = item.optInt("isFree", 1)
                            introInfo.isActivate = item.optInt("isActivate", 1)
                            introInfo.isExclusive = item.optInt("isExclusive", 0)
                            introInfo.isFreeDownload = item.optInt("isFreeDownload", 0)
                            introInfo.isVipGrant = item.optInt("isVipGrant", 1)
                            introInfo.homeFindLesson = introInfo.homeFindLesson
                            introInfo.cdb = item.optInt("cdb", 0)
                            val freeList = ArrayList<String>()
                            val freeArray = item.optJSONArray("free")
                            if (freeArray != null) {
                                for (i in 0 until freeArray.length()) {
                                    // Each entry is turned into text with toString, so a numeric
                                    // entry 5 is stored as "5".
                                    freeList.add(freeArray.get(i).toString())
                                }
                            }
                            introInfo.free = freeList
                            info.introInfo = introInfo
                            info.priceInfo = ModuleConfigStore.getPriceInfo(itemGrant, AppComponents.holder.instance().gson)
                            matchedInfo = info
                            break
                        }
                        Unit
                    } else {
                        null
                    }
                }.exceptionOrNull()?.let { WelderexLogApi.exception(BaseViewModel.LogTag.tag, it) }

                val resultInfo = matchedInfo
                if (resultInfo != null) {
                    val bookCache = DatabaseApi.bookCache
                    // A study-book record stamped with the server time is added only when the user
                    // has none for this dtype and dtype is not null, so repeating an activation
                    // adds no duplicate.
                    if (!DatabaseApi.studyRecords.hasStudyBook(
                            WelderexAppAccountApi.currentLoginUserUid,
                            resultInfo.dtype
                        ) && resultInfo.dtype != null
                    ) {
                        DatabaseApi.studyRecords.addStudyBook(WelderexAppEnvApi.servertime, resultInfo.dtype!!)
                    }
                    // onResult runs on the main thread, because load is called inside
                    // withContext(Dispatchers.Main).
                    onResult?.invoke(resultInfo)
                } else {
                    WelderexLogApi.eLog("${BaseViewModel.LogTag.tag} findLessonInfo() grant=$bgrant resultInfo is null")
                }
            }
        }
    }
}
