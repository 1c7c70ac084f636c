/*
 * Bottom sheet that lists five share targets, turns a tap into a channel code string for
 * OnChannelSelectedListener, then closes itself. The init block inflates the layout and routes
 * every row's clicks to onClick. The Weibo row is hidden when the WEIBO_ID metadata value is null
 * or empty. On the first show, show() measures the content and uses that height as the sheet's
 * peek height.
 */
package cn.telleto.android.digitize.module.lesson.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welderex.framework.api.WelderexAppEnvApi

/**
 *
 * 选择分享渠道
 *
 */
class ShareChannelBottomDialog(context: Context) : BottomSheetDialog(context),
    View.OnClickListener {

    var listener: OnChannelSelectedListener? = null

    /**
     * Zero means not yet measured, so show() measures again on each call until it stores a
     * non-zero height.
     */
    var peekHeight = 0
    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_share_chanel, null, false)
        setContentView(view)
        findViewById<LinearLayout>(R.id.share_by_friends)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.share_by_qq)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.share_by_qzone)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.share_by_sina)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.share_by_weixin)!!.setOnClickListener(this)

        val weibo = WelderexAppEnvApi.getMetaValueData("WEIBO_ID")
        if (weibo.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.share_by_sina)!!.visibility = View.GONE
        }
    }

    /**
     * The listener is optional, and the dialog is dismissed even when none is set.
     */
    fun selectChannel(channel: String) {
        listener?.onChannelSelected(channel)
        dismiss()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.share_by_friends -> {
                // 0：微信好友 1：微信朋友圈 2：QQ空间 3：QQ好友 4：新浪微博
                selectChannel("0")
            }

            R.id.share_by_weixin -> {
                selectChannel("1")
            }

            R.id.share_by_qq -> {
                selectChannel("3")
            }

            R.id.share_by_qzone -> {
                selectChannel("2")
            }

            R.id.share_by_sina -> {
                selectChannel("4")
            }
        }
    }

    override fun show() {
        super.show()

        if (peekHeight == 0) {
            val controller = findViewById<ViewGroup>(R.id.ll_share)
            // Measuring with zero specs (UNSPECIFIED) gives the content's natural height before
            // the sheet is laid out, e.g. a 200 px row block becomes a 200 px peek height.
            controller?.measure(0, 0)
            peekHeight = controller?.measuredHeight?:0

            // design_bottom_sheet is the container that the Material BottomSheetDialog wraps the
            // content in; the !! throws if it cannot be found.
            findViewById<FrameLayout>(R.id.design_bottom_sheet)!!.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = peekHeight
            }
        }
    }

    interface OnChannelSelectedListener {
        fun onChannelSelected(channel: String)
    }

}
