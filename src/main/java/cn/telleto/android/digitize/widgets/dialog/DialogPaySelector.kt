/*
 * A bottom-anchored, full-width dialog that lists the payment channels available on this device
 * and hides the button for any channel that has none. Each channel string is worked out lazily
 * from the app environment, a stored flag or a shared view-model value. The strings are first read
 * in initViews and then kept for the dialog's lifetime.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppEnvApi
import welderex.hub.PreferenceDelegate
import welderex.hub.Triple
import welderex.hub.WordAudioViewModel

class DialogPaySelector : BaseDialogFragment(),View.OnClickListener{
    private val viewModel by viewModels<WordAudioViewModel>()
    /**
     * Never null or empty, so the alipay button always stays visible; only the vivo check picks
     * which name it gets.
     */
    private val alipayChannel: String? by lazy {
        viewModel.run {
            if(WelderexAppEnvApi.isSupportVivoHms()) "vivoalipay" else "alipay"
        }
    }
    private val wxPayChannel : String? by lazy {
        viewModel.run {
            val isSupportVivo = WelderexAppEnvApi.isSupportVivoHms()
            // WeChat pay is only offered when the stored config allows it
            val wxSupport: Boolean by PreferenceDelegate("wx_pay_support", true)
            if(wxSupport){
                if(isSupportVivo) "vivowxpay" else "wxpay"
            }else{
                // A null channel makes initViews hide the wxpay button.
                null
            }
        }
    }

    /**
     * Comes from a value on WordAudioViewModel's companion, so the QR button shows only while that
     * value is non-empty.
     */
    private val thirdPayChannel : String? by lazy {
        viewModel.run {
            WordAudioViewModel.qrPayChannel
        }
    }

    override fun configureWindow() {
        // If the dialog has no window yet, the gravity change is skipped.
        dialog?.window?.let {
            val mParams = it.attributes
            mParams.gravity = Gravity.BOTTOM
            it.setAttributes(mParams)
        }
    }

    override fun getWindowSize(): Triple<Int, Int, Float>? {
        return Triple(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,0.7f)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_bottom_pay_selector
    }

    /**
     * Listeners are attached before visibility is set, so hidden buttons still carry a listener.
     * Reading each lazy channel here fixes its value, so a later change to the flag or the shared
     * value is not reflected.
     */
    override fun initViews() {
        getContentView().findViewById<TextView>(R.id.alipay).also { it.setOnClickListener(this) }
        getContentView().findViewById<TextView>(R.id.wxpay).also { it.setOnClickListener(this) }
        getContentView().findViewById<TextView>(R.id.qrpay).also { it.setOnClickListener(this) }
        getContentView().findViewById<ImageView>(R.id.iv_close).also { it.setOnClickListener(this) }
        getContentView().findViewById<TextView>(R.id.alipay).also {
            it.visibility = if(alipayChannel?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }
        getContentView().findViewById<TextView>(R.id.wxpay).also {
            it.visibility = if (wxPayChannel?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }
        getContentView().findViewById<TextView>(R.id.qrpay).also {
            it.visibility = if (thirdPayChannel?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each of the four ids only dismisses the dialog, and any other id is ignored.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.alipay -> this.dismiss()
            R.id.wxpay -> this.dismiss()
            R.id.qrpay -> this.dismiss()
            R.id.iv_close -> this.dismiss()
        }
    }

    companion object {
        private val TAG by lazy { "DialogPaySelector" }
    }

}
