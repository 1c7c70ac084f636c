/*
 * Lets the user activate a lesson either by typing an activation code or by scanning a QR code.
 * setupViews picks the mode from the app type id and wires the buttons. Scanning asks for camera
 * permission, and a scan result comes back through onActivityResult. Both paths end in
 * activateBook, which turns the text into a parameter map and passes it, with the grant from the
 * launching intent, to LessonStore.activateLesson.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.databinding.ActivityLessonActivateBinding
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.shop.api.WelderexShopOrderModule
import welderex.hub.CameraPermissionCallback
import welderex.hub.LessonStore
import welderex.hub.PermissionHelper
import welderex.hub.setClickHandler
import welderex.hub.setThrottledClick
import welderex.hub.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 课程激活：扫描二维码或输入激活码
 */
class LessonActivateActivity:AppBaseViewBindingActivity<ActivityLessonActivateBinding>() {
    val viewModel by viewModels<LessonStore>()
    /**
     * 是否输入模式：输入激活码，否则扫描二维码
     */
    var isInputMode = false
    /**
     * 商城商品id
     */
    var mallGoodsId:Int? = null

    /**
     * 激活时传递的授权码
     */
    var grant:String? = null

    override fun readIntentExtras() {
        grant = intent.getStringExtra("extra_key_grant")
        // getIntExtra falls back to 0 when the extra is absent, so after this call mallGoodsId
        // holds a number, and 0 hides the buy row at setup.
        mallGoodsId = intent.getIntExtra("key_mall_goods_id",0);
    }

    override fun setupViews() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // This is a substring test on the text "8012,", so an atypeId of 8012 turns on input mode,
        // and so does any id whose digits occur in that text.
        if ("8012,".contains(WelderexAppEnvApi.atypeId.toString())) {
            isInputMode = true
        }
        binding.tvScanHint.setText(getString(if(isInputMode)R.string.lesson_activate_hint2 else R.string.lesson_activate_hint))
        binding.tvConfirmText.setText(getString(if(isInputMode)R.string.action_confirm else R.string.lesson_activate_scan))
        binding.llInputContainer.setVisible(isInputMode)
        binding.ivBtnLogo.setVisible(!isInputMode)
        binding.includeToolbar.ivBack.setClickHandler { finish() }
        binding.includeToolbar.tvToolbarTitle.setText(getString(R.string.lesson_activate))

        binding.ivScan.setThrottledClick {
            // Request code 1004 matches the one the confirm button uses in scan mode; what follows
            // the grant is handled by CameraPermissionCallback.
            PermissionHelper.requestPermission(this@LessonActivateActivity, Manifest.permission.CAMERA, 1004, CameraPermissionCallback(this@LessonActivateActivity))
        }
        binding.btnConfirm.setThrottledClick {
            if(isInputMode){
                activateBook(binding.etText.text.trim().toString())
            }else{
                PermissionHelper.requestPermission(this@LessonActivateActivity, Manifest.permission.CAMERA, 1004, CameraPermissionCallback(this@LessonActivateActivity))
            }
        }

        binding.llBuy.setVisible((mallGoodsId ?: 0) != 0)
        binding.llBuy.setThrottledClick {
            mallGoodsId?.let { goodsId ->
                WelderexShopOrderModule.openOnlineStoreDetail(
                    this@LessonActivateActivity,
                    Bundle().apply {
                        putString("key_mall_goods_id", goodsId.toString())
                    })
            }
        }
    }

    /**
     * Overriding without super skips the base class's own focus handling.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // 不调用 super
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A successful result without the extra_qr_origin_source extra returns without
            // activating.
            activateBook(data.getStringExtra("extra_qr_origin_source") ?: return)
        }

    }

    /**
     * 激活码激活
     * @param originText 扫描二维码或输入的原始文本
     */
    fun activateBook(originText: String){

        // Hyphens and underscores are removed before splitting, and only the part after the last
        // "?" is kept, so "host/path?code=AB-12" yields "code=AB12" and a bare "AB-12" yields
        // "AB12".
        val items = originText.replace("-","").replace("_","").split("?")
        if(items.isEmpty()) return
        val realParams = items[items.size - 1]
        WelderexLogApi.uLog("${logTag()} doActivateBook realParams=$realParams")

        val map = HashMap<String,String>()
        realParams.split("&").forEach {
            var index = it.indexOf("=")
            // Each pair is split at its first "=", so "a=b=c" maps a to "b=c"; a single token
            // without "=" is stored as code, while such tokens are dropped when there are several
            // pairs.
            when{
                //未含=
                index == -1 && realParams.split("&").size == 1 ->  map["code"] = it
                index == -1 -> {}
                else -> map[it.substring(0,index)] = it.substring(index + 1)
            }
        }
        // The property is copied into a local so the coroutine sends the value it held when
        // activation started.
        val grant = grant
        showLoading(R.string.check_activate_code, false)
        // Runs in the view model's scope on the IO dispatcher, with the activity passed along to
        // activateLesson.
        viewModel.viewModelScope.launch(Dispatchers.IO){
            viewModel.activateLesson(map,"",grant,this@LessonActivateActivity)
        }
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
