/*
 * Shows the words of one page of the paper book, grouped by initial letter in an expandable list,
 * and lets the user step between pages 1 and 1766. The page number comes from the launching
 * intent, and showPage reads that page's record from the local data path and rebuilds the
 * adapter's groups on each call. If no ".mark" data exists yet, the book's package list is
 * observed and passed to the download manager, and a finished download calls showPage again for
 * the current page. A help banner and a guide dialog are controlled through persisted preference
 * values.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.camera.adapter.BookScanWordListAdapter
import cn.telleto.android.digitize.pojo.BookPageInsideData
import cn.telleto.android.digitize.pojo.QrCodeResultBodyInfo
import cn.telleto.android.digitize.pojo.QrCodeResultHeaderInfo
import cn.telleto.android.digitize.widgets.dialog.DialogBookScanGuide
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.AssetStore
import welderex.hub.LexiconDownloadManager
import welderex.hub.NativeBookViewModel
import welderex.hub.PreferenceSetting
import welderex.hub.TextScanViewModel
import kotlinx.android.synthetic.main.activity_book_scan_result.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class BookScanResultActivity : BaseActivity(), View.OnClickListener, BookScanWordListAdapter.OnWordClickListener,
    LexiconDownloadManager.DownloadListener {

    private val viewModel: TextScanViewModel by viewModels()
    private val packs: NativeBookViewModel by viewModels()
    private val downloads: LexiconDownloadManager by viewModels()

    /**
     * These are persisted through preferences: how many times the help banner has been shown, and
     * (next line) the local-midnight time in millis of the day it was last shown, with 0 meaning
     * never.
     */
    private var showGuideTimes: Int by PreferenceSetting("134", 0)
    private var showGuideTs: Long by PreferenceSetting("135", 0L)

    /**
     * Only showPage updates this, after its range check, so it holds the last page that passed
     * validation or the intent's value before that.
     */
    private var currentPage = 0
    private var wordAdapter: BookScanWordListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var wordGroups: ArrayList<Any>? = null


    override fun initPageFromIntent() {
        currentPage = intent.getIntExtra("extra_key_page", 1)
        showPage(currentPage)
        // Before the paper book was ever opened, the page words' pack is got here as the book's index gets it.
        if (AssetStore.find(viewModel.dataPath(), ".mark") == null) {
            // Every emission of the package list starts a download request with this activity as
            // listener, so a completed download refreshes the page through onDownloadComplete2.
            packs.packageList.observe(this) { downloads.downloadMarkPacks(this, it.orEmpty(), this) }
            lifecycleScope.launch(Dispatchers.IO) { packs.loadBookData() }
        }
    }

    override fun onDownloadStart2(packageName: String?) {}

    override fun onDownloadProgress(percent: Int, packageName: String?) {}

    /**
     * Re-reads the current page, so words that were missing before the pack arrived now appear.
     */
    override fun onDownloadComplete2(packageName: String?) = showPage(currentPage)

    override fun onDownloadFailed(packageName: String?, errorMessage: String) = showToast(errorMessage)

    override fun getLayoutId(): Int {
        return R.layout.activity_book_scan_result
    }

    override fun initViews() {
        iv_toolbar_right1.setImageResource(R.drawable.ic_keyboard_help)
        iv_toolbar_right1.setOnClickListener(this@BookScanResultActivity)
        btn_pre_page.setOnClickListener(this@BookScanResultActivity)
        btn_next_page.setOnClickListener(this@BookScanResultActivity)

        ll_user_guide.setOnClickListener { ll_user_guide.visibility = View.GONE }
        // The guide banner is shown at most twice and at most once per day
        if (showGuideTimes < 2) {
            // The code falls through to show the banner when nothing is stored (0) or when the
            // stored day is not today. A stored day equal to today, or a negative value, hides the
            // banner and leaves the count unchanged.
            if (showGuideTs > 0) {
                // Truncating the current time to local midnight gives one value per calendar day,
                // so any time on a given day yields that day's 00:00:00.000. Equality with the
                // stored value therefore means the banner was already shown today.
                val zone = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                    this[Calendar.HOUR_OF_DAY] = 0
                    this[Calendar.SECOND] = 0
                    this[Calendar.MINUTE] = 0
                    this[Calendar.MILLISECOND] = 0
                }
                if (showGuideTs == zone.timeInMillis) {
                    ll_user_guide.visibility = View.GONE
                    return
                }
            } else if (showGuideTs != 0L) {
                ll_user_guide.visibility = View.GONE
                return
            }
            // Showing the banner records today's midnight and raises the count. Once the count
            // reaches 2, this block is skipped and the banner's visibility is left as the layout
            // sets it.
            ll_user_guide.visibility = View.VISIBLE
            showGuideTs = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                this[Calendar.HOUR_OF_DAY] = 0
                this[Calendar.SECOND] = 0
                this[Calendar.MINUTE] = 0
                this[Calendar.MILLISECOND] = 0
            }.timeInMillis
            showGuideTimes++
        }
    }

    private fun showPage(page: Int) {
        // An out-of-range page shows a message and returns before currentPage or the list changes.
        // Pressing previous on page 1 or next on page 1766 leaves the screen as it is.
        if (page <= 0) {
            showToastRes(R.string.min_body_page)
            return
        }
        if (page > 1766) {
            showToast(getString(R.string.max_body_page, 1766))
            return
        }

        currentPage = page

        // The arrow at an end of the range is drawn half white to show it has no further page.
        btn_pre_page.setTextColor(ContextCompat.getColor(this@BookScanResultActivity,
                if (currentPage == 1) R.color.base_half_white else R.color.base_white))
        btn_next_page.setTextColor(ContextCompat.getColor(this@BookScanResultActivity,
                if (currentPage == 1766) R.color.base_half_white else R.color.base_white))

        tv_toolbar_title.text = getString(R.string.book_page_content, getString(R.string.book_name), currentPage)

        // The adapter and layout manager are built once and reused, and later calls only replace
        // the data.
        if (wordAdapter == null) {
            wordAdapter = BookScanWordListAdapter(viewModel, this@BookScanResultActivity)
            layoutManager = LinearLayoutManager(hostActivity)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = wordAdapter
        }

        // The page data file is keyed by the page number shifted by a fixed offset
        val pageKey = getString(R.string.book_page_key, currentPage + 17 + 72)
        val groups = ArrayList<Any>()
        // With the offset of 89, page 1 gives the format argument 90 and page 1766 gives 1855. A
        // missing record or empty data leaves groups empty, so the list is cleared.
        val pageData = viewModel.readData(BookPageInsideData::class.java, pageKey, ".mark", viewModel.dataPath())
        if (pageData != null) {
            val items = pageData.data
            if (!items.isNullOrEmpty()) {
                // Words are grouped under a header for each run of the same initial letter
                var header: QrCodeResultHeaderInfo? = null
                // Only consecutive items with the same initial letter, compared ignoring case,
                // share a header, and items with an empty letter are skipped. For example, letters
                // a, A, b, a give three headers holding two, one and one words.
                for (item in items) {
                    if (!TextUtils.isEmpty(item.alpha)) {
                        val body = QrCodeResultBodyInfo()
                        body.uwid = item.uwid
                        body.key = item.word
                        if (header != null && header.key.equals(item.alpha, ignoreCase = true)) {
                            (groups[groups.size - 1] as QrCodeResultHeaderInfo).addSubItem(body)
                            continue
                        }
                        header = QrCodeResultHeaderInfo()
                        header.key = item.alpha
                        header.addSubItem(body)
                        groups.add(header)
                    }
                }
            }
        }
        wordGroups = groups

        wordAdapter!!.setNewData(
            wordGroups
        )
        // Every header is expanded and the list scrolled to the top, so each new page starts fully
        // open at its first word.
        wordAdapter!!.expandAll()

        layoutManager?.scrollToPosition(0)
    }


    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.btn_pre_page -> {
                showPage(currentPage - 1)
            }
            R.id.btn_next_page -> {
                showPage(currentPage + 1)
            }
            R.id.iv_toolbar_right1 -> {
                hostActivity?.let {
                    DialogBookScanGuide().show(it.supportFragmentManager, "DialogBookScanGuide")
                }
                // Marks the guide as seen in a separate preference, and the write happens through
                // the delegate's setter.
                var hasShowGuide by PreferenceSetting("042", false)
                hasShowGuide = true
            }
        }
    }


    /**
     * The three word callbacks open the same dialog under one tag and differ only in the first
     * argument passed to newInstance. A null instance shows nothing.
     */
    override fun onWordClick(v: View, key: String) {
        ScanWordShowDialog.newInstance(0, key)?.show(supportFragmentManager, "ScanWordShowDialog")
    }

    override fun onWordHelpClick(v: View, key: String?) {
        ScanWordShowDialog.newInstance(2, key)?.show(supportFragmentManager, "ScanWordShowDialog")
    }

    override fun onWordLongClick(v: View, key: String?) {
        ScanWordShowDialog.newInstance(1, key)?.show(supportFragmentManager, "ScanWordShowDialog")
    }

    /**
     * Forwards the search to searchWord with false as its second argument.
     */
    override fun onKeywordSearch(key: String) {
        searchWord(key, false)
    }
}
