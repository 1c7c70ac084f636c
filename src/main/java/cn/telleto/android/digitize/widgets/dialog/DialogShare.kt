/*
 * Shows a bottom share sheet for a piece of content. Callers fill the public fields; initData then
 * derives the title, description, link or image from shareType and pins the window to the bottom.
 * Each button click maps to a channel code for shareToChannel, which rebuilds the link for types
 * "4" and "5" and turns the code into a platform name for WelderexAppShareApi.shareWebPage.
 * Buttons for channels that are not configured or not wanted are hidden.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.base.AppDispatcherActivity
import welderex.hub.DictTextProcessor
import welderex.hub.Triple
import welderex.hub.UCenterWebViewUtils

class DialogShare : BaseDialogFragment(), View.OnClickListener {
    companion object {
        private val logTag by lazy { "DialogShare" }
        /**
         * Asset path used as the share image for type "5".
         */
        private val imageUrl by lazy {
            "file:///android_asset/share_picture.png"
        }
    }

    /**
     * initData reads shareType, contentId, contentKey and title, so callers set these before it
     * runs; the other fields may be overwritten by it.
     */
    var title: String? = null
    var shareDescription: String? = null
    var shareUrl: String? = null
    var shareImageUrl: String? = null
    var shareType: String? = null
    var contentId: String? = null
    var contentKey: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.layout_dialog_share
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        // Full screen width, with -2 being the value of ViewGroup.LayoutParams.WRAP_CONTENT for
        // the height.
        return Triple(resources.displayMetrics.widthPixels, -2, 0.7f)
    }

    override fun initView() {
        getContentView().findViewById<LinearLayout>(R.id.share_by_friends).setOnClickListener(this)
        getContentView().findViewById<LinearLayout>(R.id.share_by_weixin).setOnClickListener(this)

        getContentView().findViewById<LinearLayout>(R.id.share_by_qq).setOnClickListener(this)
        getContentView().findViewById<LinearLayout>(R.id.share_by_qzone).setOnClickListener(this)

        getContentView().findViewById<LinearLayout>(R.id.share_by_sina).setOnClickListener(this)

        getContentView().findViewById<LinearLayout>(R.id.share_by_system).setOnClickListener(this)

        getContentView().findViewById<Button>(R.id.fab_close).setOnClickListener(this)

        // The Weibo row stays hidden when the WEIBO_ID metadata is missing or empty.
        if (WelderexAppEnvApi.getMetaValueData("WEIBO_ID").isNullOrEmpty()) {
            getContentView().findViewById<LinearLayout>(R.id.share_by_sina).visibility = View.GONE
        }
    }

    override fun initData() {
        when (shareType) {
            "4" -> {
                title = getString(R.string.content_share_easy_typo_title_special)
                // The description is replaced only when this check passes; otherwise the caller's
                // shareDescription stays.
                if (DictTextProcessor.isSearchKeyWithSpecialCharacter(null) || DictTextProcessor.isSearchKeyWithSpecialCharacter(contentKey)) {
                    shareDescription = getString(R.string.content_share_easy_typo_title_special)
                }
                // This link uses the app's channel; shareToChannel replaces it with one for the
                // clicked channel before sharing.
                shareUrl = UCenterWebViewUtils.getShareUrl(
                        contentId,
                        WelderexAppEnvApi.channel,
                        "4",
                        0
                )
            }
            "5" -> {
                title = contentKey
                shareDescription = getString(R.string.content_share_sound_description)
                shareImageUrl = getString(R.string.content_share_sound_image_url, "wys_ehhe")
                shareImageUrl = imageUrl
            }
            "a" -> {
                // Type "a" keeps a title set by the caller and falls back to the app name. It
                // hides the QQ, Qzone and Weibo rows, leaving the two WeChat rows and the system
                // share.
                if (title == null) {
                    title = getString(R.string.app_name)
                }
                getContentView().findViewById<LinearLayout>(R.id.share_by_qq).visibility = View.GONE
                getContentView().findViewById<LinearLayout>(R.id.share_by_qzone).visibility = View.GONE
                getContentView().findViewById<LinearLayout>(R.id.share_by_sina).visibility = View.GONE
            }
        }

        // The window's gravity is set to BOTTOM so the sheet sits against the bottom edge of the
        // screen.
        val m = dialog!!.window
        if (m != null) {
            val params = m.attributes
            params.gravity = Gravity.BOTTOM
            m.attributes = params
        }
    }

    fun shareToChannel(channel: String) {
        // For types "4" and "5" the link is rebuilt with the clicked channel code in place of the
        // WelderexAppEnvApi.channel used in initData. Other types keep the shareUrl already set.
        when (shareType) {
            "4" -> {
                shareUrl = UCenterWebViewUtils.getShareUrl(
                        contentId,
                        channel,
                        shareType.toString(),
                        0
                )
            }
            "5" -> {
                shareUrl = UCenterWebViewUtils.getShareUrl(
                        contentId,
                        channel,
                        shareType.toString(),
                        0L
                )
            }
        }

        var platform: String? = null
        // "0" moments, "1" WeChat friends, "2" QQ Zone, "3" QQ, "4" Weibo, "5" the system share.
        // Any other code leaves platform null and returns without sharing.
        when (channel) {
            "0" -> {
                platform = "wechat_moments"
            }
            "1" -> {
                platform = "wechat_friends"
            }
            "2" -> {
                platform = "qq_zone"
            }
            "3" -> {
                platform = "qq"
            }
            "4" -> {
                platform = "sina_weibo"
            }
            "5" -> {
                platform = "system"
            }
        }
        if (platform.isNullOrEmpty()) {
            return
        }

        // The host activity has to be an AppDispatcherActivity, since the cast throws otherwise. A
        // null title or link is sent as an empty string, while the description and image may stay
        // null.
        WelderexAppShareApi.shareWebPage(
                platform,
                activity as AppDispatcherActivity,
                title ?: "",
                shareUrl ?: "",
                shareDescription,
                shareImageUrl
        )
    }

    /**
     * The codes do not follow the row order: tapping share_by_qq sends "3", which shareToChannel
     * maps to "qq", and share_by_qzone sends "2" for "qq_zone".
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.share_by_friends -> {
                shareToChannel("0")
            }
            R.id.share_by_weixin -> {
                shareToChannel("1")
            }

            R.id.share_by_qq -> {
                shareToChannel("3")
            }
            R.id.share_by_qzone -> {
                shareToChannel("2")
            }

            R.id.share_by_sina -> {
                shareToChannel("4")
            }

            R.id.share_by_system -> {
                shareToChannel("5")
            }

            R.id.fab_close -> {
                dismiss()
            }
        }
    }
}
