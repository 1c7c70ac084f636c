/*
 * A dialog fragment that shows a payment QR code for a grant and polls until that grant is
 * authorized. onCreate reads the grant, price and quantity from the arguments. bindViews shows the
 * price and makes the expired label call refreshQrCode, which builds a signed pay URL, draws it as
 * a bitmap and restarts the poll counters. onResume starts a self-rescheduling poll chain whose
 * interval grows with repeatCount. onStop ends the chain, and onDestroy recycles the bitmap.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseDialogFragment
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AppContainer
import welderex.hub.EventTracker
import welderex.hub.ModuleConfigStore
import welderex.hub.ParamBuilder
import welderex.hub.PayStatusHelper
import welderex.hub.QrCodeGenerator
import welderex.hub.RequestHelper.RequestParams
import welderex.hub.SignatureMaker
import welderex.hub.TextHelper
import welderex.hub.Triple

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.withContext

class DialogQrPay : AppBaseDialogFragment(), View.OnClickListener {
    /**
     * Called with false once the poll finds the grant authorized, just before the dialog
     * dismisses.
     */
    var resultCallback: ((pendingClose: Boolean) -> Unit)? = null
    /**
     * refreshQrCode and the poll loop both dereference this with !!, so the "extra_pay_grant"
     * argument must be set.
     */
    private var payGrant: String? = null
    private var payPrice: String? = null//金额
    private var payQuantity: String? = null

    private var qrUrl: String?= null
    private var qrBitmap: Bitmap?= null
    private var pollJob: Job? = null
    /**
     * Starts at 2000 ms and is raised in steps by the poll as repeatCount grows; onResume and
     * refreshQrCode set it back.
     */
    private var pollIntervalMs = 2000L
    /**
     * Number of finished poll rounds since the last reset by onResume or refreshQrCode.
     */
    private var repeatCount: Int = 0
    /**
     * Only non-null lookups are stored, so a view that is missing is looked up again on the next
     * call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Cleared in onStop so that the next startPolling call returns without launching and the chain
     * ends.
     */
    private var polling = true

    override fun refreshQrCode() {
        // If payGrant is null, qrUrl becomes null.
        qrUrl = payGrant?.let{
            val appChannelId = WelderexAppEnvApi.getChannel().toString()
            val appVersion = WelderexAppEnvApi.getVersion()
            val userId = WelderexAppAccountApi.getCurrentLoginUserUid()
            val timestamp = WelderexAppEnvApi.getTs()
            val deviceId = WelderexAppEnvApi.getClientId()
            // The signature covers the fixed code, version, channel, device, user, grant, the
            // quantity (only when it is non-empty and not "0"), the timestamp and a salt.
            val sign = SignatureMaker.sign(
                ParamBuilder.build("8012", appVersion, appChannelId, deviceId, userId)
                    .append(it),
                if (!payQuantity.isNullOrEmpty() && "0" != payQuantity) {
                    payQuantity.orEmpty()
                } else "",
                timestamp,
                "YOUR_QR_PAY_SIGN_SALT"
            )

            val sp = File.separator

            val baseUrl = RequestParams.buildBaseUrl(
                "pay.",
                ""
            ).orEmpty()
            // Path is base +
            // 8012/channel/user/device/version/ts/grant/[quantity/]md5(sign)/qrpay.html. For
            // example, quantity "3" adds the segment "3/", while "0" or an empty value adds
            // nothing.
            StringBuilder()
                .append(baseUrl).append("8012")
                .append(sp)
                .append(appChannelId)
                .append(sp)
                .append(userId)
                .append(sp)
                .append(deviceId)
                .append(sp)
                .append(appVersion)
                .append(sp)
                .append(timestamp)
                .append(sp)
                .append(it)
                .append(sp)
                .append(if (!payQuantity.isNullOrEmpty() && "0" != payQuantity) TextHelper.concat(
                    payQuantity.orEmpty(),
                    sp
                ) else "")
                .append(WelderexAppStringApi.getMD5String(sign))
                .append(sp)
                .append("qrpay.html")
                .toString()
        }

        WelderexLogApi.error(logTag, "qrUrl=$qrUrl")

        val text = qrUrl!!

        // The same pixel size, from 150 dp, is used for both width and height.
        val dip = WelderexAppUiApi.dip2px(150f)

        val qrCode = QrCodeGenerator.instance.createQrCode(text, dip, dip, 8)

        this.qrBitmap = qrCode
        // Only a generated bitmap is shown, and showing it hides the expired label again.
        if (qrCode != null){
            val iv = findViewCached(R.id.iv_qrcode) as ImageView
            iv.setImageBitmap(qrCode)
            findViewCached(R.id.tv_qr_code_expired)?.visibility = View.GONE
        }

        //二维码刷新后重新计时
        repeatCount = 0
        // Resetting the counters restarts the expiry threshold and the slow-down schedule for the
        // new code.
        pollIntervalMs = 2000L
    }

    override fun getDialogSize(): Triple<Int, Int, Float> {
        return Triple(
            if (resources.displayMetrics.widthPixels > resources.displayMetrics.heightPixels){
                resources.displayMetrics.heightPixels
            } else {
                resources.displayMetrics.widthPixels
            },
            /* height: */ ViewGroup.LayoutParams.WRAP_CONTENT,
            0.7f
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_dialog_qr_pay
    }

    override fun bindViews() {
        getContentView().findViewById<TextView>(R.id.tv_qr_code_expired).setOnClickListener {
            refreshQrCode()
        }
        // When no price was passed in, it falls back to the price info stored in the module config
        // for this grant.
        if (payPrice.isNullOrEmpty()){
            AppContainer.instance.getConfig()
            val info = ModuleConfigStore.Companion.getPriceInfo(payGrant, Gson())
            payPrice = info?.price
        }
        val price = payPrice
        // The price label is filled only when a price is known.
        if (price != null) {
            val mTvActivateAllPrice = getContentView().findViewById<TextView>(R.id.tv_activate_all_price)
            mTvActivateAllPrice.text = getString(R.string.print_price, price)
        }
    }

    private fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    private fun startPolling() {
        if (!polling) return

        // A missing network only shows a toast; the poll is still scheduled.
        if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication())){
            WelderexAppUiApi.showToast(R.string.no_network)
        }
        pollJob = lifecycleScope.launch {
            WelderexLogApi.info(logTag, "repeatCount=$repeatCount timeGap=$pollIntervalMs time=${WelderexAppEnvApi.getTs()}")
            delay(pollIntervalMs)
            val currentGrant = payGrant!!

            // Once the grant is authorized, the callback, status display and dismiss run, and no
            // further poll is launched.
            if (WelderexAppAuthApi.isAuthorize(currentGrant, false)){
                if ("2051072" == payGrant){
                    EventTracker.put("029", true)
                }
                resultCallback?.invoke(false)
                PayStatusHelper.showPayStatus(activity, payGrant, false)
                dismiss()
                return@launch
            }

            // Refreshes authorization on the IO dispatcher. The outcome is read by isAuthorize on
            // the next round, after its delay.
            withContext(Dispatchers.IO) {
                WelderexAppRequestApi.auth(listOf(
                    "2051073",
                    "2051072"
                ))
            }

            // The label appears after more than 60 rounds, about two minutes at the initial 2 s
            // interval.
            if (repeatCount > 60){
                val tvQrCodeExpire = findViewCached(R.id.tv_qr_code_expired) as TextView
                tvQrCodeExpire.visibility = View.VISIBLE
            }
            // The ranges share their end values and the first match wins, so 180 gives 4 s. The
            // full schedule is: 0–119 at 2 s, 120–180 at 4 s, 181–240 at 6 s, 241–299 at 30 s, and
            // 300 or more shows the failure toast and dismisses.
            when(repeatCount) {
                in 120..180 -> {
                    pollIntervalMs = 4000L
                }
                in 180..240 -> {
                    pollIntervalMs = 6000L
                }
                in 240..300 -> {
                    pollIntervalMs = 30*1000L //30s
                }
                in 300..Int.MAX_VALUE -> {
                    //超时
                    WelderexAppUiApi.showToast(R.string.qr_code_pay_failed)
                    dismiss()
                    return@launch
                }
            }
            // Each round launches a new coroutine through startPolling and overwrites pollJob, so
            // pollJob always holds the latest round.
            repeatCount++
            startPolling()
        }
    }

    override fun onClick(view: View?) {
        // Only the ali_pay view dismisses the dialog; clicks on any other view do nothing.
        when(view?.id){
            R.id.ali_pay -> {
                dismiss()
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            payGrant = it.getString("extra_pay_grant")
            payPrice = it.getString("extra_pay_price")
            payQuantity = it.getString("extra_pay_quantity")
        }
    }

    override fun onDestroy() {
        // Recycles the bitmap from the most recent refresh.
        QrCodeGenerator.instance.recycle(qrBitmap)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Cancels any round still running, so only one chain is active after resuming.
        if (pollJob?.isActive == true) {
            pollJob?.cancel() // 取消旧任务
        }
        pollIntervalMs = 2000L// 重置轮询间隔和重复次数
        repeatCount = 0
        polling = true
        startPolling()
    }

    override fun onStop() {
        super.onStop()
        // Clearing the flag before cancelling also stops a round that reaches startPolling before
        // the cancel takes effect.
        polling = false
        if (pollJob?.isActive == true) {
            pollJob?.cancel() // 取消旧任务
        }
    }
}
