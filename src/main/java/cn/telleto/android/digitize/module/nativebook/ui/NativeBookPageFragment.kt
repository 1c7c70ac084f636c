/*
 * Shows one paper-book page inside a web view and lays a native magnifier card over it that
 * displays the entry under a pinch gesture. initData reads the page's JSON from the mark resource
 * store on the IO dispatcher, fetches the page image bytes through NetworkApi, stores them in
 * PageWebViewClient and loads a local HTML page. PageWebLoadListener then answers that page's
 * requests from onRequest and, once loading finishes, sends an initPage JSON built from pageData
 * and calls enterScreen. The web view reports magnifier state through showTopMagnifier and pointer
 * moves through onLocationChanged, and both end in positionMagnifier. setMagnifierEnabled decides
 * whether the parent pager may scroll, and views are looked up once through findCachedView and
 * kept in viewCache.
 */
package cn.telleto.android.digitize.module.nativebook.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.camera.ui.BookScanResultActivity
import cn.telleto.android.digitize.pojo.BookPageData
import cn.telleto.android.digitize.pojo.BookPageInsideData
import cn.telleto.android.digitize.pojo.PaperBookUrlBean
import cn.telleto.android.digitize.pojo.PointerLocation
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import welderex.hub.DimenUtils
import welderex.hub.GsonProvider
import welderex.hub.IntLogHelper
import welderex.hub.DailyFreeQuota
import welderex.hub.NativeBookInterface
import welderex.hub.NativeWebView
import welderex.hub.NativeWebViewClient
import welderex.hub.PageClientCallback
import welderex.hub.PaperBookRoleHelper
import welderex.hub.ResourceManager
import welderex.hub.ResourceStore
import welderex.hub.ResourceStores
import welderex.hub.StringLogHelper
import welderex.hub.TipClickListener
import welderex.hub.WordFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.LinkedHashMap

/**
 * 纸书翻页
 */
class NativeBookPageFragment : BaseFragment(), NativeBookInterface.Listener,
    NativeWebView.PointerListener, NativeWebView.LocationListener, OnWelderexWebLoadListener {

    /**
     * Shared by initData, which parses the page JSON, and PageWebLoadListener, which turns each
     * entry back into JSON; the instance is built on first use.
     */
    private val gsonLazy = lazy<Gson> { GsonProvider.create() }
    // Looked up on each load: the page data pack may be installed after the page first opened.
    private val markStore: ResourceStore? get() = ResourceStores.get(ResourceManager.Companion, ".mark")
    /**
     * Created in initViews; every use goes through ?., so calls made before then have no effect.
     */
    private var webView: NativeWebView? = null
    /**
     * Carries the page image bytes from initData to onRequest, and must be set before loadUrl.
     */
    private lateinit var webViewClient: PageWebViewClient
    /**
     * Stays null until initData parses the store JSON, and also when the store or its entry is
     * missing, because Gson returns null for null input.
     */
    private var pageData: BookPageInsideData? = null
    /**
     * Built from bookPageKey in initData and used only in the success log.
     */
    private lateinit var imageName: String
    /**
     * Set in initViews; onPause and PageWebLoadListener use it unguarded, so initViews has to run
     * first.
     */
    private lateinit var nativeBookInterface: NativeBookInterface
    /**
     * Read from the arguments in onCreate with a default of 1; it feeds bookPageKey, the range
     * test and the parent listener, which receives bookIndex - 1.
     */
    private var bookIndex = 0
    /**
     * True when bookIndex lies in 89..1854; passed to NetworkApi.getImgUrl and required before the
     * daily count is incremented.
     */
    private var isPageInRange = true
    //1002、1003放大镜状态 1004书本拖拽状态
    private var magnifierState = 1004
    /**
     * Formatted from bookIndex in both initViews and initData; it is the store key and the
     * fallback image name.
     */
    private lateinit var bookPageKey: String
    /**
     * Assigned from outside this class; every call on it is null-safe, so the fragment still works
     * without a parent listener.
     */
    var bookListener: NativeBookFragment.PageListener? = null
    /**
     * These four sizes are set in initData from 160x60 dp (minimum) and 90x60 dp (base) and stay 0
     * until that IO block runs.
     */
    private var minMagnifierWidth = 0
    private var minMagnifierHeight = 0
    private var baseMagnifierWidth = 0
    private var baseMagnifierHeight = 0
    //放大镜的水平偏移
    private var magnifierOffsetX = 0

    //屏幕的宽，用于放大镜位置翻转
    private var screenWidth = 0
    /**
     * Pixel height of the system status_bar_height dimension, or 0 when it isn't found;
     * positionMagnifier subtracts it when placing the card above the finger.
     */
    private var statusBarHeight = 0
    /**
     * The current card size, chosen per entry in showTopMagnifier and applied in
     * positionMagnifier.
     */
    private var magnifierWidth = 0
    private var magnifierHeight = 0
    /**
     * Maps a view id to the view found for it, filled lazily by findCachedView.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * The same layout is inflated directly in onCreateView.
     */
    override fun getLayoutId() = R.layout.fragment_native_book_page

    /**
     * Hides the card, then builds the bridge before the web view because the web view takes it as
     * a constructor argument. setWebView links the two afterwards, the client is attached last,
     * and the width is applied once the view has layout params.
     */
    override fun initViews() {
        findCachedView<CardView>(R.id.ll_magnifier)!!.visibility = View.GONE
        //阻止触摸事件向下传递
        findCachedView<CardView>(R.id.ll_magnifier)!!.setOnClickListener(MagnifierClickListener())
        nativeBookInterface = NativeBookInterface(activity as BaseActivity)
        nativeBookInterface.apply {
            listener = this@NativeBookPageFragment
        }
        // The fragment is passed as the load listener, but its own load callbacks do nothing; the
        // client's PageWebLoadListener does the work.
        webView = NativeWebView(context, nativeBookInterface, this)
        webView?.setOnWebviewClickListener(MagnifierClickListener())
        webView?.setOnTouchPointerChangeListener(this)
        webView?.setLocationListener(this)
        // Index 0 puts the web view beneath the container's other children, so the card is drawn
        // above the page.
        findCachedView<FrameLayout>(R.id.webview_content)!!.addView(webView, 0)
        nativeBookInterface.setWebView(webView)
        webViewClient = PageWebViewClient()
        // PageClientCallback receives this fragment.
        webViewClient.clientCallback = PageClientCallback(this)
        webView?.webViewClient = webViewClient
        // Set here as well so the key exists before initData recomputes it.
        bookPageKey = getString(R.string.book_page_key, bookIndex)
        // addView without params gives the web view FrameLayout default params, which lets the
        // cast in updateLayoutParams succeed.
        updateLayoutParams()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    /**
     * Compared with 3f in onEdgeStateChanged; it starts at 1f.
     */
    private var scale = 1f

    /**
     * Acts only in drag state 1004. Paging is allowed while scrollEdge is 0 or 1 and scale is
     * below 3, so scrollEdge 2 disables it.
     */
    override fun onEdgeStateChanged(scrollEdge: Int) {
        if (magnifierState == 1004) {
            // 当书本处于拖拽状态 且非两指捏合瞬时 屏幕可左右滑动翻页
            val movingEnable = scrollEdge <= 1 && scale < 3f
            bookListener?.setScrollEnabled(movingEnable)
        }
    }

    override fun onProgressChanged(progress: Int) {
    }

    /**
     * Returns no stream; page resources are served by PageWebLoadListener.onRequest instead.
     */
    override fun onRequest(url: String?): InputStream?{ return null }

    /**
     * A null location is ignored.
     */
    override fun onLocationChanged(location: PointerLocation?) {
        if (location != null) {
            positionMagnifier(location)
        }
    }

    /**
     * word holds an index into pageData.data rather than text; a negative index means there is
     * nothing under the pointer.
     */
    override fun showTopMagnifier(word: String?, state: Int, x: Float, y: Float) {
        IntLogHelper.log("showTopMagnifier: ", state, WelderexLogApi, getLogTag())
        // 设置放大镜的状态
        magnifierState = state
        // Null or empty input falls back to index 0, the first entry, while "-1" selects the
        // empty-content branch.
        val pos = if (word.isNullOrEmpty()) 0 else word.toInt()
        // (-1, -1) makes positionMagnifier return early. Only state 1002 overwrites it with x and
        // y, so state 1003 resizes and refills the card without moving it.
        val location = PointerLocation(-1f, -1f)

        // 获取字体
        ResourceManager.getInstance()
        // requireContext throws IllegalStateException when the fragment is detached, so this
        // method has to run while it is attached.
        requireContext()
        val typeface = WelderexAppResApi.getTypefaceByName("font/song.ttf")
        findCachedView<TextView>(R.id.tv_word)!!.typeface = typeface

        when (state) {
            1002, 1003 -> {
                //当书本处于放大镜状态，两指捏合放大瞬间，屏幕翻页状态更改为false
                setMagnifierEnabled(enabled = true)
                findCachedView<ImageView>(R.id.iv_scan)!!.visibility = View.GONE
                // Only 1002 carries pointer coordinates and sets the card to 0.8 alpha.
                if (state == 1002) {
                    bookListener?.setScrollEnabled(false)

                    //进入放大镜视图时，放大镜的透明度跟书本的一样
                    findCachedView<CardView>(R.id.ll_magnifier)!!.alpha = 0.8f
                    location.x = x
                    location.y = y
                }
                if (pos < 0) {
                    findCachedView<TextView>(R.id.tv_word)!!.setText(R.string.magnifier_empty)
                    //无内容时
                    if (bookIndex < 89) {
                        // Below book index 89 the empty card uses the minimum 160x60 dp size and
                        // the blue text colour.
                        magnifierWidth = minMagnifierWidth
                        magnifierHeight = minMagnifierHeight
                        findCachedView<TextView>(R.id.tv_word)!!.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.font_2FA7DB
                            )
                        )
                    } else {
                        // With a 90 dp base width the card becomes 135 dp wide and keeps the base
                        // height.
                        magnifierWidth = baseMagnifierWidth * 3 / 2
                        magnifierHeight = baseMagnifierHeight
                        findCachedView<TextView>(R.id.tv_word)!!.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.theme_color
                            )
                        )
                    }
                    findCachedView<TextView>(R.id.tv_word)!!.textSize = 16f
                } else if (pageData?.data != null && pos < pageData?.data!!.size) {
                    if (!pageData?.data.isNullOrEmpty()) {
                        val data = pageData?.data?.get(pos)
                        if (data != null) {
                            //把词条保存到放大镜控件的tag中
                            findCachedView<CardView>(R.id.ll_magnifier)!!.tag = data
                            var text: String = data.word ?: ""
                            val page: String = data.page ?: ""
                            // 词条的拼音
                            val pin: String = data.pinyin ?: ""
                            // Entries with absNo get the fixed minimum size and a formatted line
                            // combining pinyin, word and page.
                            if (!data.absNo.isNullOrEmpty()) {
                                magnifierWidth = minMagnifierWidth
                                magnifierHeight = minMagnifierHeight
                                findCachedView<TextView>(R.id.tv_word)!!.text = getString(
                                    R.string.page_tip_magnifier_content_arr,
                                    pin,
                                    text,
                                    page
                                )
                                findCachedView<TextView>(R.id.tv_word)!!.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.font_2FA7DB
                                    )
                                )
                                findCachedView<TextView>(R.id.tv_word)!!.textSize = 15f
                            } else {
                                //获取内容时 字数 按2/3字号渲染
                                val textLenthTime =
                                    WelderexAppStringApi.text2Html(text).length * 2 / 3f

                                //放大镜宽度（根据不同的设备进行适配）
                                magnifierWidth = (baseMagnifierWidth * textLenthTime).toInt()

                                //不能超过屏幕的70%
                                if (magnifierWidth > screenWidth * 0.7) {
                                    // With a 270 px base width and six characters of HTML text,
                                    // the factor is 6*2/3 = 4, which gives 1080 px. On a 1080 px
                                    // screen that is above 756, so the width is clamped to 756.
                                    magnifierWidth = (screenWidth * 0.7).toInt()
                                }
                                magnifierHeight = baseMagnifierHeight
                                // The word "qr" stands for the scan entry: it shows the scan title
                                // and icon, and tapping the card opens BookScanResultActivity.
                                if (text == "qr") {
                                    findCachedView<TextView>(R.id.tv_word)!!.text =
                                        getString(R.string.title_scan)
                                    findCachedView<ImageView>(R.id.iv_scan)!!.visibility =
                                        View.VISIBLE
                                    findCachedView<TextView>(R.id.tv_word)!!.textSize = 15f
                                } else {
                                    // Formatting happens before HTML conversion, while the width
                                    // above was computed from the unformatted text.
                                    text = WordFormatter.format(text)
                                    findCachedView<TextView>(R.id.tv_word)!!.text =
                                        WelderexAppStringApi.text2Html(text)
                                    findCachedView<ImageView>(R.id.iv_scan)!!.visibility = View.GONE
                                    findCachedView<TextView>(R.id.tv_word)!!.textSize = 20f
                                }
                                //有内容时 字体颜色渲染为主题颜色
                                findCachedView<TextView>(R.id.tv_word)!!.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.theme_color
                                    )
                                )
                            }
                        }
                    }
                }
                // Runs for both 1002 and 1003, but for 1003 the (-1, -1) location makes it return
                // early.
                positionMagnifier(location)
            }

            // Re-enables paging and returns the web view to drag mode. The card is hidden only
            // when the index is negative; otherwise it keeps its current visibility. Other state
            // values only update magnifierState and the typeface.
            1004 -> {
                //当书本处于拖拽状态，两指捏合后的瞬间，屏幕翻页设置为true
                bookListener?.setScrollEnabled(true)

                // 取消放大镜的状态
                setMagnifierEnabled(enabled = false)
                //无内容时隐藏放大镜
                if (pos < 0) {
                    // The hide animation starts and visibility becomes GONE straight away.
                    findCachedView<CardView>(R.id.ll_magnifier)!!
                        .startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(),
                                R.anim.bottom_anim_hide
                            )
                        )
                    findCachedView<CardView>(R.id.ll_magnifier)!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Inflates the layout itself and doesn't attach it; the container adds it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_native_book_page, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getView() is already set here, so findCachedView in initViews can find the card and
        // container.
        initViews()
    }

    /**
     * Shows the loading view, then computes sizes and keys, reads and parses the page JSON, and
     * fetches the image on the IO dispatcher. Back on the launching dispatcher it reports the page
     * number and branches on errCode. On success it loads the HTML page, and the loading view
     * stays up until PageWebLoadListener hides it.
     */
    override fun initData() {
        launch {
            WelderexLogApi.error(getLogTag(), "NativeBookPageFragment load bookPage=$bookIndex")
            showLoading(true)
            val bean: PaperBookUrlBean? = withContext(Dispatchers.IO) {
                minMagnifierWidth = DimenUtils.dp2px(context, 160f)
                minMagnifierHeight = DimenUtils.dp2px(context, 60f)
                baseMagnifierWidth = DimenUtils.dp2px(context, 90f)
                baseMagnifierHeight = DimenUtils.dp2px(context, 60f)
                // Used for the 70% width limit and the left/right choice in positionMagnifier.
                screenWidth = requireContext().resources.displayMetrics.widthPixels
                val statusContext = requireContext()
                // getIdentifier returns 0 when the name is missing, which the next line maps to a
                // height of 0.
                val identifier = statusContext.resources.getIdentifier("status_bar_height", "dimen", "android")
                statusBarHeight = if (identifier > 0) statusContext.resources.getDimensionPixelSize(identifier) else 0
                bookPageKey = getString(R.string.book_page_key, bookIndex)
                imageName = getString(R.string.native_image_name, bookPageKey)
                isPageInRange = bookIndex in 89..1854
                // When there is no store or no entry, json is null, so pageData becomes null and
                // extendObj is skipped.
                val json = markStore?.readText(bookPageKey)
                pageData = gsonLazy.value.fromJson(json, BookPageInsideData::class.java)
                // The extendObj array is kept on pageData as a JSONArray only when it has at least
                // one element.
                if (!json.isNullOrEmpty()) {
                    val jsonObject = JSONObject(json)
                    if (jsonObject.has("extendObj")) {
                        val jsonArray = jsonObject.getJSONArray("extendObj")
                        if (jsonArray != null && jsonArray.length() > 0) {
                            pageData?.extendJsonData = jsonArray
                        }
                    }
                }
                // Its result becomes the value of withContext and is assigned to bean.
                NetworkApi.getImgUrl(imageName, bookPageKey, isPageInRange)
            }
            // May pass a null pageData when nothing was read.
            bookListener?.showPageNumber(pageData, bookIndex)
            showLoading(true)
            // "1" is the success code, and "2", "4" and "6" show the role message. Any other code,
            // or a null bean, shows the generic load error.
            when (bean?.errCode) {
                "1" -> {
                    val imageBuffer = bean?.imageBuffer
                    if (imageBuffer != null) {
                        // The daily count is incremented only for in-range pages while the
                        // fragment is visible.
                        if (isPageInRange && isVisible) {
                            DailyFreeQuota.incrementDailyCount(140, "wys_ehhe_8012")
                        }
                        // Stored before loadUrl because onRequest returns these bytes for the
                        // page's image request.
                        webViewClient.pageImageBytes = imageBuffer
                        WelderexLogApi.uLog("纸书翻阅页网络加载:$imageName success")
                        // The page loads from a localhost URL, and its resource requests are
                        // answered from memory and the resource store by onRequest.
                        webView?.loadUrl("http://localhost/lanmu/ranbook/ranBook.html")
                    } else {
                        showLoadError(false)
                    }
                }
                "2", "4", "6" -> showLoadError(true)
                else -> showLoadError(false)
            }
            (activity as AppBaseActivity).addStateListener { _: Boolean ->
                if (DailyFreeQuota.isAuthorized("2051072", true)) {
                    // When the activity's state listener fires and the authorization check passes,
                    // the whole load runs again.
                    initData()
                }
            }
        }
    }

    /**
     * Re-applies the width because widthPixels changes with rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutParams()
    }

    //更新布局参数
    fun updateLayoutParams() {
        // Becomes null when there is no web view or its params aren't FrameLayout params; the
        // width then counts as 0 and the offset as half the screen width.
        val layoutParams = webView?.layoutParams as? FrameLayout.LayoutParams
        //屏幕宽度的88%
        val webViewWidth = (resources.displayMetrics.widthPixels * 0.88).toInt()
        // For a 1080 px screen the web view is 950 px wide (88%, truncated), so the card offset
        // becomes (1080 - 950) / 2 = 65.
        layoutParams?.run {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER_HORIZONTAL
            width = webViewWidth
        }
        webView?.isVerticalScrollBarEnabled = false
        //放大镜的偏移位置
        magnifierOffsetX = (resources.displayMetrics.widthPixels - (layoutParams?.width
            ?: 0)) / 2
        // Setting the params again is what makes the new width take effect.
        webView?.layoutParams = layoutParams
    }

    companion object {
        @JvmStatic
        fun buildImageUrl(imageName: String?): String {
            var finalImageName = imageName
            // for bulb
            if (finalImageName == "bulb.png") {
                finalImageName = "lanmu/ranbook/swg_xhzd_ranbook_update/$finalImageName"
            }
            return "http://localhost/images/$finalImageName"
        }
    }

    /**
     * A nested rather than inner class, so it receives the fragment and client explicitly; as a
     * nested class it can still read the fragment's private members.
     */
    class PageWebLoadListener(
        private val fragment: NativeBookPageFragment,
        private val client: PageWebViewClient
    ) : OnWelderexWebLoadListener {

        /**
         * Builds the initPage JSON on the IO dispatcher and sends it, waits 150 ms, then calls
         * enterScreen, shows the guide and hides the loading view.
         */
        override fun onPageFinished(url: String) {
            fragment.launch {
                withContext(Dispatchers.IO) {
                    val jsInterface = fragment.nativeBookInterface
                    val json = JSONObject()
                    try {
                        // org.json removes the key when the value is null, which is why the has()
                        // check further down can still add extendObj.
                        json.put("extendObj", fragment.pageData?.extendJsonData)
                        val listener = fragment.bookListener
                        if (listener != null) {
                            // The parent listener stores text per page using index bookIndex - 1;
                            // it is sent as activeUwid and then cleared if it is still current.
                            val activeUwid = listener.getTextForPage(fragment.bookIndex - 1)
                            if (activeUwid != null) {
                                json.put("activeUwid", activeUwid)
                                fragment.bookListener?.clearTextIfCurrent(fragment.bookIndex - 1)
                            }
                        }
                        // The watermark is added only for a non-empty client id.
                        val clientId = WelderexAppEnvApi.getClientId()
                        if (!clientId.isNullOrEmpty()) {
                            json.put("watermark", clientId)
                        }
                        json.put("resource", "extras/swg_xhzd_ranbook_update/")
                        json.put("os", "android")
                        val data = fragment.pageData
                        if (data != null) {
                            val resData = JSONObject()
                            val imageList = JSONArray()
                            // Without srcImage in the data, the name falls back to bookPageKey
                            // plus ".png".
                            val srcImage: String? = if (!data.srcImage.isNullOrEmpty()) {
                                data.srcImage
                            } else {
                                fragment.bookPageKey + ".png"
                            }
                            // resData maps each image name to its URL, while imageList keeps the
                            // order: the page image first, then bulb.png.
                            resData.put(srcImage, buildImageUrl(srcImage))
                            imageList.put(srcImage)
                            json.put("srcImage", srcImage)
                            if (data.extendJsonData != null) {
                                // bulb.png is added only when the extend array is non-empty, which
                                // initData already ensures for any array it stores.
                                if ((data.extendJsonData?.length() ?: 0) > 0) {
                                    // for bulb
                                    resData.put("bulb.png", buildImageUrl("bulb.png"))
                                    imageList.put("bulb.png")
                                    if (!json.has("extendObj")) {
                                        json.put("extendObj", data.extendJsonData)
                                    }
                                }
                            }
                            json.put("resData", resData)
                            json.put("imageList", imageList)
                            if (!data.data.isNullOrEmpty()) {
                                val words = JSONArray()
                                // Each entry is serialized with Gson and re-parsed so it can go
                                // into the org.json array.
                                for (item in data.data ?: emptyList<BookPageData>()) {
                                    words.put(JSONObject(fragment.gsonLazy.value.toJson(item)))
                                }
                                json.put("data", words)
                            }
                        }
                    } catch (e: Exception) {
                        // A failure only logs, and initPage is still sent with whatever fields
                        // were added before the exception.
                        WelderexLogApi.exception(fragment.getLogTag(), e)
                    }
                    jsInterface.callJsMethod("initPage", json.toString())
                }
                // Gives the page 150 ms after initPage before enterScreen; this part runs back on
                // the launching dispatcher.
                delay(150L)
                val jsInterface = fragment.nativeBookInterface
                try {
                    jsInterface.callJsMethod("enterScreen")
                } catch (e: Exception) {
                    WelderexLogApi.exception("rs2", e)
                }
                // The loading view is hidden only here on the success path, after the guide is
                // requested.
                fragment.bookListener?.showGuide()
                fragment.showLoading(false)
            }
        }

        override fun onPageStarted(url: String) {
        }

        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        }

        override fun onScaleChanged(oldScale: Float, newScale: Float) {
        }

        override fun onProgressChanged(progress: Int) {
        }

        override fun onRequest(url: String?): InputStream? {
            val api = WelderexLogApi
            StringLogHelper.log("url: ", url, api, fragment.getLogTag())
            if (url == null) {
                return null
            }
            var stream: ByteArrayInputStream? = null
            try {
                // can use replace not regex
                val fileName = url.replace("http://localhost/", "")
                val data: ByteArray? = if (url.contains("images/")) {
                    if (!url.endsWith("bulb.png")) {
                        client.pageImageBytes
                    } else {
                        // for bulb
                        val path = fileName.replace("images/", "")
                        ResourceManager.getInstance().getStore(".ui_resources")?.readBytes(path)
                    }
                } else {
                    //get lottie animation files
                    val path = fileName.replace("html/extras/", "extras/")
                    ResourceManager.getInstance().getStore(".ui_resources")?.readBytes(path)
                }
                if (data != null) {
                    stream = ByteArrayInputStream(data)
                } else {
                    api.error(fragment.getLogTag(), "url: $url data is NULL!")
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(fragment.getLogTag(), e)
            }
            return stream
        }

    }

    /**
     * Being inner, it hands its outer fragment to the PageWebLoadListener it installs at
     * construction.
     */
    inner class PageWebViewClient : NativeWebViewClient() {
        //byte data for page image
        var pageImageBytes: ByteArray? = null

        init {
            webLoadListener = PageWebLoadListener(this@NativeBookPageFragment, this)
        }
    }

    /**
     * 放大镜的点击事件，放大镜消失
     */
    inner class MagnifierClickListener : View.OnClickListener {
        /**
         * Only taps on the card act, using the entry stored in its tag. absNo entries go to
         * onTextSelected, entries with a uwid open the word detail, and the "qr" entry opens the
         * scan result for pageData.page. The card is hidden in all three cases; web view taps
         * reach the empty else branch.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.ll_magnifier -> {
                    val data: BookPageData? = v.tag as BookPageData?
                    val absNo = data?.absNo
                    if (!absNo.isNullOrEmpty()) {
                        bookListener?.onTextSelected(absNo.toInt(), data.uwid)
                    } else if (!data?.uwid.isNullOrEmpty()) {
                        if (!data?.word.isNullOrEmpty()) {
                            WelderexLogApi.uLog("纸书翻阅页长按显示:" + data?.word)
                        }
                        val baseActivity = activity
                        if (baseActivity is BaseActivity) {
                            baseActivity.openWordDetail(data?.uwid, false)
                        }
                    } else if ("qr" == data?.word) {
                        //点击了扫一扫
                        if (pageData?.page != null) {
                            val intent = Intent(context, BookScanResultActivity::class.java)
                            // The page string is parsed with toInt; this branch runs only when
                            // page is non-null.
                            intent.putExtra("extra_key_page", if (pageData?.page == null) 0 else pageData?.page!!.toInt())
                            startActivity(intent)
                        }
                    }
                    v.visibility = View.GONE
                }
                else -> {}
            }
        }
    }


    /**
     * Enabling stops the pager and switches the web view to point selection. Disabling restores
     * paging and drag mode and also resets the card alpha to 1, undoing the 0.8 set for state
     * 1002.
     */
    fun setMagnifierEnabled(enabled: Boolean){
        if (enabled) {
            //屏幕禁止翻页
            bookListener?.setScrollEnabled(false)
            //webView启动书本点选
            webView?.setMagnifierStatus(true)
        } else {
            //屏幕启动翻页
            bookListener?.setScrollEnabled(true)
            //webView启动书本拖拽
            webView?.setMagnifierStatus(false)
            findCachedView<CardView>(R.id.ll_magnifier)!!.alpha = 1F
        }
    }

    /**
     * 根据跨度设置放大镜的位置
     * @param location
     * *          跨度的位置
     */
    fun positionMagnifier(location: PointerLocation) {
        //当两指捏合的坐标位置为-1，-1时，不处理
        if (location.x < 0 && location.y < 0) {
            return
        }
        //两指捏合时才会显示放大镜
        if (magnifierState == 1002 || magnifierState == 1003) {
            // The card is sized and placed only in the two magnifier states.
            val layoutParams = findCachedView<CardView>(R.id.ll_magnifier)!!.layoutParams as FrameLayout.LayoutParams

            //步骤1:获取高度和宽度
            layoutParams.width = magnifierWidth
            layoutParams.height = magnifierHeight

            //步骤2:处理放大镜在水平方向上的位置
            if(location.x.toInt() <= magnifierWidth/2){
                //左边
                layoutParams.leftMargin = 0
            }else if (location.x.toInt() >= screenWidth - magnifierWidth ){
                //右边
                layoutParams.leftMargin = Math.abs(location.x - magnifierWidth - magnifierWidth / 4).toInt()
            }else{
                // With a 1080 px screen and a 360 px card: x = 100 is at most 180, so the card
                // sits at the left edge; x = 900 is at least 720, giving |900 - 360 - 90| = 450; x
                // = 500 gives 320.
                layoutParams.leftMargin = Math.abs(location.x.toInt() - magnifierWidth / 2)
            }

            //垂直方向的位置
            if (location.y.toInt() <= (magnifierHeight + statusBarHeight)) {
                // With a 60 px status bar and a 180 px card, y = 200 is at most 240, so the card
                // goes to the top. The left margin is then recomputed, and x = 500 (left half)
                // gives 500 + 90 = 590. y = 800 instead gives a top of 800 - 180 - 60 = 560.
                layoutParams.topMargin = 0

                val x = location.x
                if (x.toInt() > screenWidth/2) {
                    //右边
                    //放大镜显示在左侧
                    layoutParams.leftMargin = location.x.toInt() - magnifierWidth - magnifierWidth / 4
                } else {
                    //左边
                    //放大镜显示在手指点的右侧
                    layoutParams.leftMargin = location.x.toInt() + magnifierWidth / 4
                }
            } else {
                //在手指点的上方显示
                layoutParams.topMargin = location.y.toInt() - magnifierHeight- statusBarHeight
            }
            // The first placement after the card was hidden makes it visible again.
            if (findCachedView<CardView>(R.id.ll_magnifier)!!.visibility == View.GONE) {
                findCachedView<CardView>(R.id.ll_magnifier)!!.visibility = View.VISIBLE
            }
            //根据父布局的边缘位置添加
            layoutParams.leftMargin = layoutParams.leftMargin + magnifierOffsetX
            // Reassigning the params applies the new margins and size.
            findCachedView<CardView>(R.id.ll_magnifier)!!.layoutParams = layoutParams
        }
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
    }

    /**
     * Reports the page number again when the fragment returns, but only once pageData has been
     * loaded.
     */
    override fun onResume() {
        super.onResume()
        if (pageData != null) {
            bookListener?.showPageNumber(pageData!!, bookIndex)
        }
    }

    /**
     * Hides the card and tells the page it is leaving, the counterpart of enterScreen; a failing
     * JS call is only logged.
     */
    override fun onPause() {
        super.onPause()
        findCachedView<CardView>(R.id.ll_magnifier)!!.visibility = View.GONE

        //离开页面时通知页面
        val jsInterface = nativeBookInterface
        try {
            jsInterface.callJsMethod("leaveScreen")
        } catch (e: Exception) {
            WelderexLogApi.exception("rs2", e)
        }
    }


    /**
     * Hides loading and shows the tip text. showCenter selects the role message and, while the
     * fragment is visible, also runs PaperBookRoleHelper. Otherwise it shows the generic load
     * error.
     */
    fun showLoadError(showCenter: Boolean) {
        showLoading(false)
        findCachedView<TextView>(R.id.tv_tip)!!.visibility = View.VISIBLE
        findCachedView<TextView>(R.id.tv_tip)!!.text =
            WelderexAppStringApi.text2Html(
                getString(
                    if (showCenter)
                        R.string.paper_book_no_role
                    else
                        R.string.native_image_loading_error
                )
            )
        if (showCenter && isVisible) {
            PaperBookRoleHelper.handle(140, this@NativeBookPageFragment)
        }

        // The tip's click handler receives the fragment and the same flag.
        findCachedView<TextView>(R.id.tv_tip)!!.setOnClickListener(
            TipClickListener(
                this,
                showCenter
            )
        )
    }

    /**
     * Showing loading also hides the tip, but hiding loading leaves the tip as it is.
     */
    fun showLoading(showLoading: Boolean) {
        if (showLoading) {
            findCachedView<RelativeLayout>(R.id.loading_layout)!!.visibility = View.VISIBLE
            findCachedView<TextView>(R.id.tv_loading)!!.text =
                WelderexAppStringApi.text2Html(
                    getString(R.string.native_image_loading_no_offline)
                )
            findCachedView<TextView>(R.id.tv_tip)!!.visibility = View.GONE
        } else {
            findCachedView<RelativeLayout>(R.id.loading_layout)!!.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so initViews has already created the web view and bridge that
        // initData relies on.
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both a missing key and missing arguments give 1, and the value is set before
        // super.onCreate runs.
        bookIndex = arguments?.getInt("extra_key_book_position", 1) ?: 1
        super.onCreate(savedInstanceState)
    }



    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int, cached: Boolean = true): T? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById<View>(id)?.also {
                viewCache[id] = it
            }
        }
        return view as T?
    }
}
