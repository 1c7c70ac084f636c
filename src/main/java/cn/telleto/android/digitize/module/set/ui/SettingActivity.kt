/*
 * Settings screen that turns row taps into navigation, dialogs and preference writes. State lives
 * in three PreferenceSetting-backed properties: the brief-interpretation choice, the app type
 * value (8215 or 8012) and the quick-search switch. initViews wires every row to onClick and sets
 * labels and visibility from these values. Picking a new app type goes through switchAppType,
 * which writes the preference, starts a main activity with extra_restart and finishes this screen.
 * Login state is checked again in onResume and in the login observer, and it decides which rows
 * are shown.
 */
package cn.telleto.android.digitize.module.set.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.format.Formatter
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.ui.BriefInterpretationActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.widgets.dialog.DialogQrPay
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.media.AppMediaClient

import welderex.hub.AudioStore
import welderex.hub.ClearCacheCancelListener
import welderex.hub.ClearCacheChoiceListener
import welderex.hub.ClearCacheConfirmListener
import welderex.hub.DeviceUtils
import welderex.hub.DialogHelper2
import welderex.hub.DismissDialogCallback
import welderex.hub.PermissionHelper
import welderex.hub.PreferenceSetting
import welderex.hub.QuickSearchSwitchListener

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stored under key "072" with default 1; only 0, 1 and 2 get a label in
     * updateBriefInterpretationText.
     */
    private var briefInterpretation by PreferenceSetting("072", 1)
    /**
     * Stored under key "095" with default 8215; switchAppType and the tv_app_type_debug branch
     * write only 8215 or 8012.
     */
    private var appTypeDtype by PreferenceSetting("095", 8215)

    /**
     * Internal so that OverAppStatusSetter can write it after QuickSearchWindow.setEnabled.
     */
    internal var quickSearchStatus by PreferenceSetting("074", false)

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.title_setting)
        findViewById<TextView>(R.id.setting_font_size).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_remind).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cache_manage).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.ll_exit_account).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.word_define_show_ll).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_offline_download).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_adgz_debug).setOnClickListener(this)
        // tv_app_type gets a click handler but starts hidden; the same view's text is set just
        // below.
        findViewById<TextView>(R.id.tv_app_type).let {
            it.setOnClickListener(this)
            it.visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_client_debug).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_app_type_debug).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_app_purchase_debug).setOnClickListener(this)
        // Label follows the stored type, e.g. 8012 shows change_app_v6 and any other value shows
        // change_app_v5.
        findViewById<TextView>(R.id.tv_app_type).text = WelderexAppStringApi.text2Html(getString(if (getAppTypeDtype3() == 8012) R.string.change_app_v6 else R.string.change_app_v5))
        findViewById<TextView>(R.id.tv_app_type_debug).text = WelderexAppStringApi.text2Html(getString(R.string.change_app_v5))
        updateAppTypeVisibility()
        findViewById<TextView>(R.id.word_define_show_tv).text = WelderexAppStringApi.text2Html(getString(R.string.menu_word_define_show))
        updateBriefInterpretationText()
        // The font size row and its divider appear only while the type is 8012.
        findViewById<TextView>(R.id.setting_font_size).visibility = if (getAppTypeDtype3() == 8012) View.VISIBLE else View.GONE
        findViewById<View>(R.id.setting_font_size_divider).visibility = if (getAppTypeDtype3() == 8012) View.VISIBLE else View.GONE
        // isChecked is restored before the listener is attached, so restoring the saved state does
        // not fire QuickSearchSwitchListener.
        findViewById<SwitchCompat>(R.id.sc_overapp_status_switch).isChecked = quickSearchStatus
        findViewById<SwitchCompat>(R.id.sc_overapp_status_switch).setOnCheckedChangeListener(QuickSearchSwitchListener(this))
        // On a true login result, visibility is recomputed and the type switch is attempted at
        // once, without another tap.
        observeLoginResult {
            if (it) {
                updateAppTypeVisibility()
                switchAppType()
            }
        }
    }

    /**
     * Hides the row only when all three hold: logged in, type 8215, and grant "2051072" not
     * authorized. A logged-out user still sees the row, so a tap can lead to the login prompt.
     */
    private fun updateAppTypeVisibility() {
        if (WelderexAppAccountApi.isLogin() && getAppTypeDtype3() == 8215 && !WelderexAppAuthApi.isAuthorize("2051072", false)) {
            findViewById<LinearLayout>(R.id.layout_app_type).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.layout_app_type).visibility = View.VISIBLE
        }
    }

    /**
     * Public read of the stored app type; every type check in this class goes through it.
     */
    fun getAppTypeDtype3() = appTypeDtype

    private fun updateBriefInterpretationText() {
        // No else branch, so a stored value outside 0..2 leaves the label text unchanged.
        when (briefInterpretation) {
            0 -> findViewById<TextView>(R.id.word_define_show_arrow).text = getString(R.string.chinese_english)
            1 -> findViewById<TextView>(R.id.word_define_show_arrow).text = getString(R.string.chinese)
            2 -> findViewById<TextView>(R.id.word_define_show_arrow).text = getString(R.string.english)
        }
    }

    /**
     * Three outcomes. At 8215 with the grant, the type moves to 8012. At 8215 without it, only a
     * dialog is shown and the preference is unchanged. Any other stored value is reset to 8215.
     */
    private fun switchAppType() {
        val isAuthorize = WelderexAppAuthApi.isAuthorize("2051072", false)
        if (getAppTypeDtype3() == 8215) {
            if (isAuthorize) {
                // Check, lock, check again, so concurrent callers create at most one instance and
                // the !! below cannot throw.
                if (AppMediaClient.instance == null) {
                    synchronized(AppMediaClient::class.java) {
                        if (AppMediaClient.instance == null) {
                            AppMediaClient.instance = AppMediaClient()
                        }
                    }
                }
                AppMediaClient.instance!!.release()
                // The preference is written before startActivity, so any read of key "095" from
                // here on returns 8012.
                appTypeDtype = 8012
                val intent = Intent(hostActivity, MainActivity::class.java)
                intent.putExtra("extra_restart", true)
                startActivity(intent)
                // Finishing waits 300 ms in a coroutine and also closes MainPadActivity by class
                // name. The 8215 branch below does neither and finishes at once.
                launch {
                    delay(300)
                    AppBaseApplication.getInstance().finishActivityByName(MainPadActivity::class.java.name)
                    finishActivity()
                }
            } else {
                WelderexAppUiApi.showNativeCommonDialog(hostActivity, "", getString(R.string.switch_to_v5_hint1), getString(R.string.i_know), DismissDialogCallback())
            }
        } else {
            appTypeDtype = 8215
            // The target depends on the device: MainPadActivity when DeviceUtils.isPad is true,
            // otherwise MainActivity.
            val intent = Intent(hostActivity, if (DeviceUtils.isPad(BaseApplication.getInstance())) MainPadActivity::class.java else MainActivity::class.java)
            intent.putExtra("extra_restart", true)
            startActivity(intent)
            finishActivity()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1122 matches the word_define_show_ll launch; result code 1122 is required
        // too.
        if (requestCode == 1122 && resultCode == 1122) {
            // A null intent or a missing "brief" extra both fall back to 2, which shows the
            // english label.
            briefInterpretation = data?.getIntExtra("brief", 2) ?: 2
            updateBriefInterpretationText()
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.tv_remind -> startActivity(Intent(hostActivity, StudyRemindActivity::class.java))

            R.id.tv_cache_manage -> hostActivity?.let { activity ->
                val audioFileSize = Formatter.formatFileSize(activity, AudioStore.getDirSize(AudioStore.getCacheDir(activity, "audio/")))
                val imgFileSize = Formatter.formatFileSize(activity, AudioStore.getDirSize(AudioStore.getCacheDir(activity, "image/")))
                val items = arrayOf<CharSequence>(
                    activity.getString(R.string.cache_sound, audioFileSize),
                    activity.getString(R.string.cache_picture, imgFileSize),
                    activity.getString(R.string.cache_history)
                )
                // Sound and picture start checked and history unchecked. The dialog updates this
                // array as boxes toggle, and the same array is handed to
                // ClearCacheConfirmListener.
                val choices = booleanArrayOf(true, true, false)
                val alertDialog = AlertDialog.Builder(activity)
                        .setTitle(R.string.clear_cache)
                        .setMultiChoiceItems(items, choices, ClearCacheChoiceListener())
                        .setPositiveButton(R.string.title_confirm, ClearCacheConfirmListener(choices, activity))
                        .setNegativeButton(R.string.title_cancel, ClearCacheCancelListener())
                        .show()
                // getButton returns buttons only after show(), so the colours are set here rather
                // than on the builder.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.main_red))
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.font_color_main))
            }

            R.id.ll_exit_account -> {
                WelderexAccountModuleApi.loginOutWelderexAccount(this)
            }

            // Runs in a coroutine. The directory scan moves to Dispatchers.IO, and the toast and
            // hideProgress run only after it returns.
            R.id.tv_client_debug -> launch {
                showProgress(R.string.loading, true)
                withContext(Dispatchers.IO) {
                    // A null or empty storage path, or an unreadable directory (listFiles null),
                    // skips deletion but still shows the "Done" toast.
                    WelderexAppFileApi.getFileStoragePath("data/")?.run {
                        if (this.isNotEmpty()) {
                            File(this).listFiles()?.forEach {
                                if (it.name.endsWith(".reading") || it.name.endsWith(".lesson") || it.name.endsWith(".game")) {
                                    WelderexAppLexiconApi.deleteInstalledLexicon(it.name)
                                }
                            }
                        }
                    }
                }
                WelderexAppUiApi.showToast("Task clear reading and game data Done!")
                hideProgress()
            }

            R.id.tv_offline_download -> startActivity(Intent(this, OffLineCikuDownLoadActivity::class.java))

            // The block runs with request code 1000 once WRITE_EXTERNAL_STORAGE is available.
            R.id.tv_adgz_debug -> PermissionHelper.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1000) {
                val path = File(Environment.getExternalStorageDirectory(), "adgz")
                if (!path.exists()) {
                    path.mkdirs()
                }
                val files = path.listFiles()
                // An empty or unlistable adgz directory shows a toast; otherwise every listed file
                // is handed to LexiconFileImportCoroutine.
                if (files.isNullOrEmpty()) {
                    WelderexAppUiApi.showToast("$path 【path is not exist!】")
                } else {
                    launch(block = LexiconFileImportCoroutine(this@SettingActivity, files))
                }
            }

            // 1122 must match the check in onActivityResult, or the chosen value is never stored.
            R.id.word_define_show_ll -> startActivityForResult(Intent(hostActivity, BriefInterpretationActivity::class.java), 1122)

            R.id.tv_app_type -> {
                if (WelderexAppAccountApi.isLogin()) {
                    switchAppType()
                } else {
                    // which == -1 is DialogInterface.BUTTON_POSITIVE, so only the sign-on button
                    // starts login. Both buttons dismiss the dialog.
                    DialogHelper2.showCommonDialog(hostActivity, null, getString(R.string.switch_to_v5_hint3), getString(R.string.sign_on_now)) { dialog, which ->
                        dialog?.dismiss()
                        if (which == -1) {
                            BaseApplication.getInstance().startLogin(hostActivity)
                        }
                    }
                }
            }
            R.id.setting_font_size -> startActivity(Intent(hostActivity, FontSizeActivity::class.java))

            // Same steps as the authorized 8215 branch of switchAppType, but without the grant or
            // login check, without the delay and without closing MainPadActivity.
            R.id.tv_app_type_debug -> {
                if (AppMediaClient.instance == null) {
                    synchronized(AppMediaClient::class.java) {
                        if (AppMediaClient.instance == null) {
                            AppMediaClient.instance = AppMediaClient()
                        }
                    }
                }
                AppMediaClient.instance!!.release()
                appTypeDtype = 8012
                val intent = Intent(hostActivity, MainActivity::class.java)
                intent.putExtra("extra_restart", true)
                startActivity(intent)
                finishActivity()
            }

            R.id.tv_app_purchase_debug -> {
                // Price and quantity are passed as strings in the fragment arguments, next to
                // grant "2051072".
                DialogQrPay().apply {
                    arguments = Bundle().apply {
                        putString("extra_pay_grant", "2051072")
                        putString("extra_pay_price", "99")
                        putString("extra_pay_quantity", "1")
                    }
                    resultCallback = {
                        showSnackbar("重启后获取朗文5的权限")
                    }
                }.show(supportFragmentManager, "DialogQrPay")
            }
            else -> {
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the exit row reflects a login or logout done on another
        // screen.
        findViewById<FrameLayout>(R.id.ll_exit_account).visibility = if (WelderexAppAccountApi.isLogin()) View.VISIBLE else View.GONE
    }
}
