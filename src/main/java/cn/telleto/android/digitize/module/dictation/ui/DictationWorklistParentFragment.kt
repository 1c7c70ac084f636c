/*
 * Builds the parent-invitation screen from a JSON string kept in the "dictation_share_info"
 * preference. The JSON is parsed into LearningShareInfo, and its toparent entry provides the base
 * URL, title, description and image. The URL is extended with the logged-in uid and a short
 * md5-derived check value. That URL drives both the share button's listener and a QR code image.
 * Back navigates up, and destroying the view posts an Event(true) to pageState.eventState.
 */
package cn.telleto.android.digitize.module.dictation.ui

import cn.telleto.android.digitize.databinding.FragmentWorklistParentBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.pojo.LearningShareInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AppContainer
import welderex.hub.DictTextProcessor
import welderex.hub.DictationWorkSourceViewModel
import welderex.hub.Event
import welderex.hub.InvitationClickListener
import welderex.hub.PrefValue
import welderex.hub.QrCodeGenerator

class DictationWorklistParentFragment: BaseVmDbFragment<DictationWorkSourceViewModel, FragmentWorklistParentBinding>() {

    /**
     * Read through PrefValue, defaulting to an empty string when nothing is stored.
     */
    private val shareInfo: Any by PrefValue("dictation_share_info", "")

    override fun onBackPressed(): Boolean {
        navController().navigateUp()
        return true
    }

    override fun getLayoutId() = R.layout.fragment_worklist_parent

    override fun createObserver() {
    }

    override fun initData() {
        setupInvitation()
    }

    /**
     * Logs and returns when no share JSON is stored. If the parsed data has no toparent, no
     * listener or QR code is set.
     */
    private fun setupInvitation() {
        val info = shareInfo.toString()
        if (info.isEmpty()) {
            WelderexLogApi.error(logTag, "邀请家长数据没有获取到。")
            return
        }
        AppContainer.instance.account().telletoUid
        val share = Gson().fromJson(info, LearningShareInfo::class.java)
        val toParent = share?.toparent
        if (toParent != null) {
            val title = toParent.title
            val desc = toParent.desc
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

            // md5 of the uid followed by "parentAddCheck", lowercased, with a null result turned
            // into an empty string. The ct parameter then takes characters 2 to 5, four characters
            // in all.
            val md5 = (DictTextProcessor.md5("${uid}parentAddCheck") ?: "").lowercase()
            // The uid is appended directly after toParent.url with no separator, and "&ct="
            // follows it.
            val url = StringBuilder().append(toParent.url)
                .append(uid)
                .append("&ct=")
                .append(md5.substring(2, 6))
                .toString()
            binding.btnParentInvitation.setOnClickListener(InvitationClickListener(this, title, desc, url, toParent.img))
            // 二维码
            WelderexLogApi.error(logTag, "url: $url")
            // A 150dp square code is drawn for the URL. If generate returns null, the image view
            // keeps whatever it showed before.
            val bitmap = QrCodeGenerator.generate(
                url,
                WelderexAppUiApi.dip2px(150.0f), WelderexAppUiApi.dip2px(150.0f), 8
            )
            if (bitmap != null) {
                binding.imageView4.setImageBitmap(bitmap)
            }
        }
    }

    override fun initViews() {
        with(binding) {
        }
    }

    override fun onDestroyView() {
        // DictationWorkListActivity reloads its tasks when an unhandled event arrives on its
        // pageState.eventState.
        pageState?.eventState?.postValue(Event(true))
        super.onDestroyView()
    }
}
