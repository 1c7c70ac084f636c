/*
 * Shows a share panel that previews content from one of three caller-set sources (a drawable
 * resource, a bitmap, or an SVG key drawn in a local web page). On a channel tap it turns that
 * preview and a QR-code footer into one picture and hands the picture to the share API.
 * populateContent builds the preview inside ll_content and records it in contentView, and
 * shareToChannel later reads contentView to decide what to capture. The providers and svgKey have
 * to be set before the content is populated and a channel is tapped. The bitmaps made while
 * sharing are kept in fields so that dismiss can recycle them.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.AppConfig
import welderex.hub.AssetStore
import welderex.hub.DimenUtils
import welderex.hub.QrCodeGenerator
import welderex.hub.ShareTextBuilder
import welderex.hub.Triple
import welderex.hub.WordSearchCacheViewModel

import java.io.ByteArrayInputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also implements the web load listener, answering requests through domainAssetLoader; the share
 * page's web view is given a ShareWebListener instead.
 */
class DialogShareContent : BaseDialogFragment(), View.OnClickListener, OnWelderexWebLoadListener {
    /**
     * The four bitmaps here are only produced inside shareToChannel and are recycled together in
     * dismiss.
     */
    private var contentBitmap: Bitmap? = null
    private var bottomBitmap: Bitmap? = null
    private var shareBitmap: Bitmap? = null
    private var qrcodeBitmap: Bitmap? = null
    /**
     * Set on every populateContent from the share-info source; it stays null when no such source
     * is set and is passed to ShareTextBuilder when sharing.
     */
    private var shareText: String? = null
    /**
     * Must be non-empty, or shareToChannel returns at once; it is also the key encoded into the
     * share text.
     */
    var svgKey: String? = null
    /**
     * Holds whichever preview view populateContent built last; dismiss and shareToChannel branch
     * on its type.
     */
    private var contentView: View? = null
    /**
     * Caches found views by id; a lookup that finds nothing is not stored, so it is tried again on
     * the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private val dictViewModel by activityViewModels<WordSearchCacheViewModel>()

    /**
     * The web view is released only when a share-info source is set and the preview is a
     * WelderexWebView. Then the container is emptied so no preview stays attached. cancelAction
     * runs right after super.dismiss and before the bitmaps are recycled.
     */
    override fun dismiss() {
        if (shareInfoSource != null && contentView is WelderexWebView) {
            (contentView as? WelderexWebView)?.release()
        }

        getDialogView().findViewById<LinearLayout>(R.id.ll_content).removeAllViews()
        contentView = null
        super.dismiss()
        cancelAction?.invoke()
        // 释放分享用到的图片
        QrCodeGenerator.instance.recycle(qrcodeBitmap)
        QrCodeGenerator.instance.recycle(contentBitmap)
        QrCodeGenerator.instance.recycle(bottomBitmap)
        QrCodeGenerator.instance.recycle(shareBitmap)
    }

    override fun getWindowSize() = Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f)

    override fun getLayoutId() = R.layout.layout_dialog_image_share

    /**
     * Never returns null: a missing local response becomes an empty stream.
     */
    private fun domainAssetLoader(url: String?): InputStream {
        return dictViewModel.handleLocalRequest(url, null, null) ?: ByteArrayInputStream("".toByteArray())
    }

    /**
     * The three sources are checked in order, and each one that is present clears ll_content
     * first. If several are set, the last wins: an SVG key beats a bitmap, and a bitmap beats a
     * resource id.
     */
    override fun populateContent() {
        contentView = null
        val recommendTitle = getCachedView(R.id.tv_recommend_title) as TextView
        val recommendDef = getCachedView(R.id.tv_recommend_def) as TextView
        // Both texts are made visible on every populate; shareToChannel may later replace the
        // definition text.
        recommendTitle.visibility = View.VISIBLE
        recommendDef.visibility = View.VISIBLE

        // 绘制整个网页内容前,必须要进行设置
        WebView.enableSlowWholeDocumentDraw()

        // 具备图片资源id数据源的
        imageIdSource?.getImageResId()?.let { resId ->
            getDialogView().findViewById<LinearLayout>(R.id.ll_content).removeAllViews()
            // 创建ScrollView
            val scrollView = ScrollView(context)
            scrollView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // 创建LinearLayout容器
            val container = LinearLayout(context)
            container.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            scrollView.addView(container)

            // 创建显示分享准备好的图片
            contentView = ImageView(context)
            // Integer maths: on a 1080-pixel-wide screen, width = 1080 * 9 / 10 = 972, and height
            // = 972 * 1920 / 1080 = 1728.
            val width = resources.displayMetrics.widthPixels * 9 / 10
            // 屏图比例为1920*1080
            val height = width * 1920 / 1080
            // A fixed frame, so FIT_XY stretches the resource to exactly this size, and the scroll
            // view scrolls when the frame is taller than the panel.
            contentView!!.layoutParams = LinearLayout.LayoutParams(width, height)
            container.addView(contentView)
            getDialogView().findViewById<LinearLayout>(R.id.ll_content).addView(scrollView)
            (contentView as ImageView).scaleType = ImageView.ScaleType.FIT_XY
            (contentView as ImageView).setImageResource(resId)
        }

        // 具备bitmap图片数据源的
        bitmapSource?.getBitmap()?.let { value ->
            getDialogView().findViewById<LinearLayout>(R.id.ll_content).removeAllViews()
            // 创建ScrollView
            val scrollView = ScrollView(context)
            scrollView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // 创建显示分享准备好的图片
            contentView = ImageView(context)
            (contentView as ImageView).scaleType = ImageView.ScaleType.FIT_CENTER
            // The bitmap is scaled to the panel's width, so a picture of a full-width view is
            // shared whole; the view's height follows the scaled picture.
            (contentView as ImageView).adjustViewBounds = true
            contentView!!.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scrollView.addView(contentView)
            getDialogView().findViewById<LinearLayout>(R.id.ll_content).addView(scrollView)

            (contentView as ImageView).setImageBitmap(value)
        }

        // 具备字符颜体分享数据源的: 网页显示svg字体
        val value = shareInfoSource?.getSvgKey()
        // Read even when no SVG key is present, so a share-info source with only recommend text
        // still sets shareText.
        shareText = shareInfoSource?.getRecommendText()
        if (value != null) {
            // 先清空原容器中的所有子视图
            getDialogView().findViewById<LinearLayout>(R.id.ll_content).removeAllViews()

            // 创建WordPageJsInterface
            val wordViewModelLazy = activityViewModels<WordSearchCacheViewModel>()
            // The activityViewModels delegate yields the activity-scoped instance, the same one
            // dictViewModel and the listener resolve.
            val wordPageJs = WordPageJsInterface(wordViewModelLazy.value, activity as? BaseActivity)

            val web = BaseApplication.getInstance()
            // 创建WebView并将其直接添加到容器
            val listener = ShareWebListener(wordViewModelLazy, wordPageJs, value)
            // Built from the application instance rather than the dialog's context.
            contentView = WelderexWebView(web, wordPageJs, listener)
            contentView!!.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // The JS interface gets the web view only after it exists, because the view's
            // constructor already needs the interface.
            wordPageJs.setWebView(contentView as? WelderexWebView)
            getDialogView().findViewById<LinearLayout>(R.id.ll_content).addView(contentView)
            (contentView as? WelderexWebView)?.loadUrl("https://localhost/bishun/html/bishunShare.html")
        }
    }

    // 分享网页的加载监听: 页面加载完成后加载svg
    private class ShareWebListener(
        private val viewModelLazy: Lazy<WordSearchCacheViewModel>,
        private val wordPageJs: WordPageJsInterface,
        private val svgKey: String
    ) : OnWelderexWebLoadListener {

        override fun onPageStarted(url: String?) {

        }

        /**
         * Runs in the activity view model's scope, not the dialog's. The SVG is fetched on the IO
         * dispatcher, and the result is handed to the page after returning to the scope's main
         * dispatcher.
         */
        override fun onPageFinished(url: String?) {
            // 页面加载完成后再加载SVG
            viewModelLazy.value.viewModelScope.launch {

                // 返回该key相关联的 SVG
                val svg: String? = withContext(Dispatchers.IO) {
                    val hasLoad =
                        WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe.svg")
                    // When the lexicon is installed, the SVG comes from the local store. If the
                    // store or the entry is missing, svg is null.
                    if (hasLoad) {
                        // 从本地词库读取
                        val tri = AssetStore.find(AppConfig.instance, ".svg")
                        val svgData = tri?.getEntry(svgKey)
                        svgData
                    } else {
                        // Without the lexicon, the SVG is requested over the network for the same
                        // key.
                        NetworkApi.Actions.loadSvg(svgKey, false)
                    }
                }
                // svg may be null here, whether from a missing local entry or the network call.
                wordPageJs.loadNewSvgForShare(svg)
            }
        }

        /**
         * Resolves each page request against the share page path; a missing stream becomes an
         * empty one.
         */
        override fun onRequest(url: String?): InputStream {
            val data = viewModelLazy.value.resolveDictPageStream(
                url,
                "bishun/html/bishunShare.html"
            ) ?: ByteArrayInputStream("".toByteArray())
            return data
        }

        override fun onProgressChanged(progress: Int) {

        }

        override fun onScaleChanged(oldScale: Float, newScale: Float) {

        }

        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

        }
    }

    /**
     * Every share button and the close icon route to onClick.
     */
    override fun setupClickListeners() {
        getDialogView().findViewById<LinearLayout>(R.id.share_by_friends).setOnClickListener(this)
        getDialogView().findViewById<LinearLayout>(R.id.share_by_weixin).setOnClickListener(this)
        getDialogView().findViewById<LinearLayout>(R.id.share_by_qq).setOnClickListener(this)
        getDialogView().findViewById<LinearLayout>(R.id.share_by_qzone).setOnClickListener(this)
        getDialogView().findViewById<LinearLayout>(R.id.share_by_sina).setOnClickListener(this)
        getDialogView().findViewById<LinearLayout>(R.id.share_by_system).setOnClickListener(this)
        getDialogView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)

        // 针对新浪微博分享的特殊处理
        if (WelderexAppEnvApi.getMetaValueData("WEIBO_ID").isNullOrEmpty()) {
            // Without a configured WEIBO_ID meta value, the Weibo button is removed from the
            // layout, so it cannot be tapped.
            getDialogView().findViewById<LinearLayout>(R.id.share_by_sina).visibility = View.GONE
        }
    }

    /**
     * Searches the fragment's root view from getView; a null root or a missing id returns null.
     */
    private fun getCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = getView()?.findViewById(resId)
            view?.let {
                viewCache[resId] = it
            }
        }
        return view
    }

    /**
     * The channel codes must match the shareType table in shareToChannel: qzone is "2" and qq is
     * "3". System share ("5") hands the picture to the system's share sheet.
     */
    override fun onClick(v: View?) {
        // Any other id, or a null view, does nothing.
        when (v?.id) {
            R.id.share_by_friends -> shareToChannel("0")
            R.id.share_by_weixin -> shareToChannel("1")
            R.id.share_by_qq -> shareToChannel("3")
            R.id.share_by_qzone -> shareToChannel("2")
            R.id.share_by_sina -> shareToChannel("4")
            R.id.share_by_system -> shareToChannel("5")
            R.id.iv_close -> {
                v?.isEnabled = true
                dismiss()
            }
        }
    }

    /**
     * Read only in populateContent; a null provider or a null id skips the resource preview.
     */
    var imageIdSource: ImageIdProvider? = null

    interface ImageIdProvider {
        fun getImageResId(): Int?
    }

    /**
     * Read only in populateContent; a null provider or a null bitmap skips the bitmap preview.
     */
    var bitmapSource: BitmapProvider? = null

    interface BitmapProvider {
        fun getBitmap(): Bitmap?
    }

    /**
     * Supplies the SVG key that selects the web preview and the recommend text used for sharing;
     * dismiss also checks it before releasing the web view.
     */
    var shareInfoSource: ShareInfoProvider? = null

    interface ShareInfoProvider {
        fun getSvgKey(): String?

        fun getRecommendText(): String?
    }

    /**
     * Returns silently without a context, a non-empty svgKey, or an AppDispatcherActivity.
     * Otherwise it shows loading and builds the share picture inside a launched block.
     */
    private fun shareToChannel(channel: String) {
        // 安全检查:确保context有效且参数合法
        if (context == null || svgKey.isNullOrEmpty()) return
        // 仅当activity为AppDispatcherActivity类型时才分享
        if (activity !is AppDispatcherActivity) return

        (activity as? AppBaseActivity)?.showLoading(R.string.loading, true)
        // The QR image and the recommend text are updated before any capture, so the captures draw
        // the new code and hint.
        launch {
            // 根据参数生成分享内容字符串
            val shareString =
                ShareTextBuilder.instance.build(shareText, channel, svgKey!!, 0L)
            // 将dp单位转换为像素单位
            val size = DimenUtils.DimenConverter.toPixels(requireContext(), 100f)
            // 生成二维码
            qrcodeBitmap = QrCodeGenerator.instance.generate(shareString, size, size, 4)
            // 设置二维码图片
            getDialogView().findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(qrcodeBitmap)

            // 如果存在字符颜体源,那么,我们强制需要在分享的时候,显示点击二维码提示
            if (shareInfoSource?.getSvgKey().isNullOrEmpty().not()) {
                getDialogView().findViewById<TextView>(R.id.tv_recommend_def)
                    .setText(R.string.click_qrcode_anim)
            }

            // 处理不同类型的分享内容
            when (contentView) {
                // 处理WebView类型的内容
                is WebView -> {
                    // 捕获ll_content容器内的内容
                    contentBitmap = QrCodeGenerator.instance.capture(getCachedView(R.id.ll_content) as LinearLayout?)
                }

                // 处理普通View类型内容
                else -> {
                    // Image previews are captured as the view itself, while a web preview is
                    // captured through its whole ll_content container.
                    contentBitmap = QrCodeGenerator.instance.capture(contentView)
                }
            }
            // 捕获底部分享区域的图片
            bottomBitmap = QrCodeGenerator.instance.capture(getDialogView().findViewById<RelativeLayout>(R.id.rl_share_bottom))
            // 生成最终的分享图片
            val finalBitmap = QrCodeGenerator.instance.compose(requireContext(), bottomBitmap, contentBitmap)
            // Kept in a field so dismiss recycles it even when sharing stops early.
            shareBitmap = finalBitmap
            // 确保最终图片存在后再进行分享
            finalBitmap ?: return@launch
            // 隐藏加载提示
            hideLoading()
            // 根据不同的分享渠道调用相应的系统分享方法
            val shareType = when (channel) {
                "0" -> "wechat_moments"           // 朋友圈
                "1" -> "wechat_friends"           // 微信好友
                "2" -> "qq_zone"                 // QQ空间
                "3" -> "qq"                      // QQ好友
                "4" -> "sina_weibo"              // 新浪微博
                "5" -> "system"                  // system share sheet
                else -> null
            }
            // 安全执行分享操作，验证分享类型的有效性
            if (!shareType.isNullOrEmpty()) {
                // 调用应用的分享接口，传入处理好的图片和分享参数
                WelderexAppShareApi.shareImage(
                    shareType,                      // 分享目标类型
                    activity as AppDispatcherActivity, // 当前Activity上下文
                    finalBitmap               // 要分享的图片
                )
            }
        }
    }

    override fun onPageStarted(url: String?) {

    }

    override fun onPageFinished(url: String?) {

    }

    /**
     * Serves page requests through the dictionary view model, falling back to an empty stream.
     */
    override fun onRequest(url: String?): InputStream {
        return domainAssetLoader(url)
    }

    override fun onProgressChanged(progress: Int) {

    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {

    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

    }

    companion object {
        private val TAG by lazy { "DialogShareContent" }
    }

    /** Runs after the dialog is dismissed (the video page resumes playback). */
    var cancelAction: (() -> Unit)? = null
}
