/*
 * Scans book page QR codes from the camera preview, turns a recognised code into a page number and
 * opens the matching result screen, while a label shows the most recent page from the local scan
 * history. Decoded text arrives in onQRCodeRead, which accepts at most one read per two seconds
 * and needs a corner point inside the cover view's finder rectangle. It strips a fixed prefix and
 * reads the rest as base-36 digits. A positive page stops decoding, plays a sound, saves history
 * and opens the result activity, while page 0 opens the guide. Lifecycle callbacks start and stop
 * the preview and reload the history label.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.content.Intent
import android.database.Cursor
import android.graphics.PointF
import android.media.SoundPool
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.activityViewModels

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R
import cn.telleto.android.digitize.widgets.dialog.DialogBookScanGuide
import com.welderex.lib.qrcode.widgets.qrcodereader.view.QRCodeReaderView

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.PreferenceSetting
import welderex.hub.ScanHistoryDao
import welderex.hub.TextScanViewModel

import kotlinx.android.synthetic.main.fragment_qrcode_scan.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.HashMap

import kotlin.math.pow

class QrCodeScanFragment : BaseFragment(), View.OnClickListener,
    QRCodeReaderView.OnQRCodeReadListener {

    companion object {

    }

    /**
     * Built in initData with room for one stream. soundId holds the loaded sample and streamId the
     * last stream played, which stays 0 while nothing has played or the pool is null.
     */
    private var soundPool: SoundPool? = null
    private var soundId: Int = 0
    private var streamId: Int = 0

    /**
     * Tracks the torch state so onClick can toggle it and onDestroyView can switch it off.
     */
    private var flashlightOn = false
    /**
     * A value of -1 means no page is known, and the history label click only acts when this is 0
     * or more.
     */
    private var lastPage = -1
    /**
     * Time of the last accepted read, used for the 2000 ms throttle in onQRCodeRead.
     */
    private var lastScanTime = 0L

    private val hasShowGuideState = PreferenceSetting("042", false)
    /**
     * Delegates to hasShowGuideState, whose default is false. initViews auto-shows the guide
     * dialog only while this reads false.
     */
    private var hasShowGuide by hasShowGuideState

    /**
     * Shared with the host activity and used only for torch control.
     */
    private val viewModel: TextScanViewModel by activityViewModels()

    /**
     * Collects the page of every history row for the current user whose state is not "3", newest
     * modify_time first, so pages[0] is the latest scan. If openDatabase returns null, no query
     * runs and pages stays empty. Exceptions are logged and the cursor is closed in finally either
     * way.
     */
    override fun loadScanHistory() {
        val currentLoginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
        val pages = arrayListOf<Int>()
        var cursor: Cursor? = null
        try {
            val db = BaseApplication.instance.openDatabase(false)
            if (db != null) {
                cursor =
                    db.rawQuery(
                        "select * from table_scan_history_info where uid=? and state!=? order by modify_time desc;",
                        arrayOf(currentLoginUserUid, "3")
                    )
            }
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                while (!cursor!!.isAfterLast) {
                    pages += cursor!!.getInt(cursor!!.getColumnIndex("page"))
                    cursor!!.moveToNext()
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(ScanHistoryDao.tag, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        // An empty history hides the label. Otherwise the newest page becomes lastPage, and the
        // text is set only when that page is 0 or more.
        if (pages.isNotEmpty()) {
            tv_history_last.visibility = View.VISIBLE

            lastPage = pages[0]
            if (lastPage >= 0) {
                tv_history_last?.text =
                    WelderexAppStringApi.text2Html(
                        getString(
                            R.string.scan_history_last,
                            lastPage
                        )
                    )
            }
        } else {
            tv_history_last.visibility = View.GONE
        }
    }

    override fun onQRCodeRead(text: String, points: Array<out PointF?>) {
        val tm = System.currentTimeMillis()
        WelderexLogApi.error(getLogTag(), "onQRCodeRead start: result= $text" + "tm--" + tm)
        // Example: a read 1500 ms after the last accepted one returns here without updating
        // lastScanTime, so the window always counts from the last accepted read.
        if (tm - lastScanTime < 2000) {
            return
        }
        lastScanTime = tm

        var inRegion = false

        val rectF = qr_covor_view.viewFinderRect

        // Null points are skipped, and a single point inside the finder rectangle is enough.
        points.forEach {
            if (it?.run { rectF.contains(x, y) } == true) {
                inRegion = true
            }
        }

        if (inRegion) {
            // startsWith is case-sensitive, so only text with the uppercase prefix passes. An
            // exact match, ignoring case, yields page 0.
            val urlPrefix = "https://b.pagecode.example/A".uppercase()
            val page = if (TextUtils.isEmpty(text) || !text.startsWith(urlPrefix)) {
                -1
            } else {
                if (text.equals(urlPrefix, true)) {
                    0
                } else {
                    var page = -1
                    // replace removes every case-sensitive occurrence of the prefix, not only the
                    // leading one.
                    val idStr = text.replace(urlPrefix, "", false)
                    // the page id is a base-36 number whose digits are TextScanViewModel.symbols
                    val hashMap = HashMap<String, Int>().apply {
                        TextScanViewModel.symbols.forEachIndexed { index, s ->
                            put(s, index)
                        }
                    }
                    page = 0
                    var i = 0
                    // Digits are read most significant first. Example: two symbols at indexes 1
                    // and 2 give 1*36 + 2 = 38. Any character that is not in the map makes page -1
                    // and stops the loop.
                    while (i < idStr.length) {
                        val cm = idStr[i]
                        val s = cm.toString()
                        if (hashMap.containsKey(s)) {
                            var tmpPageIndex = hashMap[s]!!
                            val exPos = idStr.length - i - 1
                            // The last digit (exPos 0) is added without scaling.
                            if (exPos == 0) {

                            } else {
                                tmpPageIndex *= 36.toDouble().pow(exPos).toInt()
                            }
                            page += tmpPageIndex
                        } else {
                            page = -1
                            break
                        }
                        i++
                    }

                    page
                }
            }
            // Only positive pages open results. A -1 from a bad prefix or a bad digit does nothing
            // further.
            if (page > 0) {
                synchronized(this) {
                    WelderexLogApi.error(getLogTag(), "showPageContent()")
                    if (qrcode_view != null) {
                        val readerView = qrcode_view
                        // Cancels the reader's pending decode task and clears its reference before
                        // leaving the screen.
                        val decodeTask = readerView.decodeTask
                        if (decodeTask != null) {
                            decodeTask.cancel(true)
                            readerView.decodeTask = null
                        }
                    }
                    // Plays at volume 0.8 on both channels with priority 1, no loop and normal
                    // rate. A null pool leaves streamId at 0.
                    streamId = soundPool?.play(soundId, 0.8f, 0.8f, 1, 0, 1.0f) ?: 0
                    lastPage = page
                    TextScanViewModel.saveHistory(page)
                    val intent = Intent(context, BookScanResultActivity::class.java)
                    intent.putExtra("extra_key_page", page)
                    startActivity(intent)
                }
            } else if (page == 0) {
                startActivity(Intent(context, BookScanGuideActivity::class.java))
            }
        } else {
            // Reached when no corner point falls inside the finder rectangle.
            showToast(R.string.please_enable_qrcode)
        }

        WelderexLogApi.error(getLogTag(), "onQRCodeRead: end tm--" + System.currentTimeMillis())

    }

    /**
     * The history is loaded once from local data, then again after the learning-data sync with
     * argument 12 finishes on the IO dispatcher, so rows added by that sync appear in the label.
     */
    override fun initData() {
        //播放声音
        soundPool = SoundPool.Builder().setMaxStreams(1).build()
        soundId = soundPool!!.load(context, R.raw.count_notif, 1)

        //初始化数据
        launch {
            loadScanHistory()
            withContext(Dispatchers.IO) {
                NetworkApi.syncLearningData(*intArrayOf(12))
            }
            loadScanHistory()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_qrcode_scan
    }

    /**
     * Sets a 10000 autofocus interval, registers this fragment as the read listener, selects the
     * back camera and starts the preview. The guide dialog is shown automatically the first time.
     */
    override fun initViews() {
        qrcode_view.apply {
            // 设置二维码读取监听器
            setAutofocusInterval(10000)
            setOnQRCodeReadListener(this@QrCodeScanFragment)
            setBackCamera()
            // 启用摄像头
            cameraManager!!.startPreview()
            previewing = true
        }

        if (!hasShowGuide) {
            activity?.let { activity ->
                DialogBookScanGuide().show(activity.supportFragmentManager, "DialogBookScanGuide")
            }
            hasShowGuide = true
        }

        tv_touch_light.setOnClickListener(this)
        iv_flashlight.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        iv_help.setOnClickListener(this)
        tv_history_last.setOnClickListener(this)
        ll_history_all.setOnClickListener(this)
    }

    /**
     * Both flashlight views share one toggle. Clicks with no camera available are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_touch_light, R.id.iv_flashlight -> {
                val camera = qrcode_view.currentCamera
                if (camera != null) {
                    // turnOffFlash returning true sets the state to off. When turning on, the
                    // result of turnOnTorch becomes the new state, and both views are tinted to
                    // match.
                    flashlightOn = if (flashlightOn) {
                        !viewModel.turnOffFlash(camera)
                    } else {
                        viewModel.turnOnTorch(camera)
                    }
                    tv_touch_light.setTextColor(getResColor(if (flashlightOn) R.color.color_flashlight_open else R.color.base_white))
                    iv_flashlight.setColorFilter(getResColor(if (flashlightOn) R.color.color_flashlight_open else R.color.base_white))
                }
            }
            R.id.iv_back -> goBack()
            R.id.iv_help -> {
                activity?.let { activity ->
                    DialogBookScanGuide().show(activity.supportFragmentManager, "DialogBookScanGuide")
                }
                // Opening help also marks the guide as seen.
                hasShowGuide = true
            }
            // Reopens the result screen for lastPage, whether it came from history or from the
            // latest scan.
            R.id.tv_history_last -> {
                if (lastPage >= 0) {
                    val intent = Intent(context, BookScanResultActivity::class.java)
                    intent.putExtra("extra_key_page", lastPage)
                    startActivity(intent)
                }
            }
            R.id.ll_history_all -> {
                startActivity(Intent(context, BookScanHistoryActivity::class.java))
            }
        }
    }

    /**
     * The sound pool is stopped and released, and a lit torch is switched off, before the base
     * class tears down the view.
     */
    override fun onDestroyView() {
        WelderexLogApi.error(getLogTag(), "onDestroyView()")
        soundPool?.apply {
            // streamId stays 0 until a sound is played, so stop is not called with it.
            if (streamId > 0) {
                stop(streamId)
            }
            release()
        }
        val camera = qrcode_view.currentCamera
        if (flashlightOn && camera != null) {
            viewModel.turnOffFlash(camera)
        }
        super.onDestroyView()
    }

    /**
     * Stops the camera preview and the cover view's scanning, and stops any playing sound, but
     * keeps the pool for later plays.
     */
    override fun onPause() {
        WelderexLogApi.error(getLogTag(), "onPause()")
        super.onPause()

        WelderexLogApi.error(getLogTag(), "stopCameraPreview")
        if (qrcode_view != null) {
            qrcode_view.apply {
                cameraManager!!.stopPreview()
                previewing = false
            }
        }

        if (qr_covor_view != null) {
            qr_covor_view.isScanning = false
        }
        soundPool?.apply {
            if (streamId > 0) {
                stop(streamId)
            }
        }
    }

    /**
     * Mirrors onPause by restarting the preview and scanning and registering the listener again.
     * It then reloads the history so a page saved before leaving shows up in the label.
     */
    override fun onResume() {
        WelderexLogApi.error(getLogTag(), "onResume()")
        super.onResume()

        WelderexLogApi.error(getLogTag(), "startCameraPreview")
        if (qrcode_view != null) {
            qrcode_view.apply {
                cameraManager!!.startPreview()
                previewing = true
            }
            qrcode_view.setOnQRCodeReadListener(this)
        }
        if (qr_covor_view != null) {
            qr_covor_view.isScanning = true
        }

        loadScanHistory()
    }

}
