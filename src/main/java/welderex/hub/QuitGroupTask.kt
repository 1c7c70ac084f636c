/*
 * Quits the dictation group shown by the given fragment: it shows a loading state, then on the IO
 * dispatcher sends a quit request built from the logged-in account and, if the server confirms,
 * updates local membership and sync-version records. The request is built inline: credentials,
 * cid, common params and the quit parameters go into one JSON payload, which is sent only when a
 * URL exists, the call limit check passes and the protocol is agreed. Any path that does not yield
 * a parsed bean with a state other than -1 ends in a fallback bean with state -17. Afterwards the
 * fragment shows a toast and, on success, navigates up.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dictation.ui.DictationClassDetailFragment
import cn.telleto.android.digitize.repo.network.GroupQuitRequest
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class QuitGroupTask(private val fragment: DictationClassDetailFragment) {

    suspend fun execute() {

        fragment.showLoading(R.string.requesting, false)
        val result = withContext(Dispatchers.IO) {
            // Without group info the whole block returns null, and the check after the block
            // treats that as a failure.
            val groupId = fragment.groupInfo?.group_id ?: return@withContext null
            runCatching {
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                val param = GroupQuitRequest(loginUserInfo, groupId)
                val url = AppUrls.buildUrl("datacenter.", "group.php?", WelderexAppEnvApi.ts)
                // The labelled run lets a usable bean return early; every other path falls through
                // to the fallback bean at the end.
                val resp: AppBaseRequestBean = run request@{
                    try {
                        WelderexLogApi.debug(
                            RequestCore.logTag,
                            "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                        )
                        val userInfo = WelderexAppAccountApi.loginUserInfo
                        val cdataJson = JSONObject()
                        // Credentials are sent only for a real account: the uid must be non-empty
                        // and not "0".
                        if (userInfo != null && !userInfo.uid.isNullOrEmpty() && userInfo.uid != "0") {
                            cdataJson.put("uid", userInfo.uid)
                            cdataJson.put("auth", userInfo.auth)
                            cdataJson.put("mob", userInfo.mobile)
                        }
                        val cid = RequestCore.cid
                        // Without a cid nothing is sent, and the fallback bean is returned.
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            AppUrls.putCommonParams(cdataJson)
                            param.invoke(cdataJson)
                            val cdata = cdataJson.toString()
                            // The checks run in order: empty URL, call limit, protocol agreement.
                            // The first one that fails gives a null bean.
                            val bean: AppBaseRequestBean? = if (url.isNullOrEmpty()) {
                                null
                            } else if (!RequestCore.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                null
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                val parsed: AppBaseRequestBean? = if (sdata.isNullOrEmpty()) {
                                    null
                                } else {
                                    try {
                                        runCatching {
                                            WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java)
                                                .nullSafe()
                                                .fromJson(sdata)
                                        }.onFailure {
                                            WelderexLogApi.exception(
                                                "WelderexAppJsonApi",
                                                it,
                                                "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}"
                                            )
                                        }.getOrNull()
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog("${RequestCore.logTag}->requestServerData() url=$url sdata=$sdata")
                                        WelderexLogApi.exception(RequestCore.logTag, e)
                                        null
                                    }
                                }
                                // The call is recorded for the limit check only when the response
                                // parsed, so empty or unreadable replies are not counted.
                                if (parsed != null) {
                                    RequestCore.onApiCalled(url)
                                }
                                parsed
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                null
                            }
                            if (bean != null) {
                                // Any state except -1 is returned as it is, failure states
                                // included; success is decided later by state == 1.
                                if (bean.state != -1) {
                                    return@request bean
                                }
                                // state -1: the local clock is off, take the server time
                                WelderexAppEnvApi.servertime = bean.servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(RequestCore.logTag, e)
                    }
                    // Reached when there is no cid, the bean is null, the state is -1 or an
                    // exception occurred: a new bean made by reflection with state -17 and the
                    // no-network message.
                    AppBaseRequestBean::class.java.newInstance().apply {
                        state = -17
                        msg = AppBaseApplication.appContext().getString(R.string.hub_prompt_no_network)
                    }
                }
                (resp.state == 1).apply {
                    if (this) {
                        // Local membership and the group's sync version change only after the
                        // server confirms the quit.
                        DictationSyncHelper.toggleMemberState(groupId, loginUserInfo?.uid.toString())
                        SyncVersionRepo.deleteVersion(SyncVersionRepo.groupTag(groupId, loginUserInfo?.uid.toString()), loginUserInfo?.uid.toString())
                    }
                }
            }.onFailure {
                // Any exception inside the request is logged and turned into false.
                WelderexLogApi.error(NetworkApi.logTag(), it.message)
            }.getOrDefault(false)
        }

        fragment.hideLoading()
        // result is a Boolean?, so both null (no group) and false show the failure toast.
        if (result == true) {
            // Both the page state and the view model are told of the quit before the screen is
            // left.
            fragment.pageState?.eventState?.postValue(LiveDataValue(true))
            fragment.viewModel.value.resultLiveData.postValue(LiveDataValue(true))
            fragment.showToast(R.string.quit_group_success)
            fragment.requireNavController().navigateUp()
        } else {
            fragment.showToast(R.string.quit_group_fail)
        }
    }
}
