/*
 * Shows a book's index with a contents tab and a marks tab, plus a download panel for the book's
 * image package. initData reads package rows from the local database and picks the image package
 * that drives the panel. initView registers a progress callback, wires tab switching and observes
 * the activity-wide package list; a non-empty list starts the mark-pack downloads and then the
 * image package download. Progress and results come back through the DownloadListener callbacks
 * and updateDownloadProgress, which switch between the ll_download_show and ll_download_progress
 * panels. selectedPackage is set by both initData and the observer, and the completion and failure
 * callbacks read it.
 */
package cn.telleto.android.digitize.module.nativebook.ui

import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import cn.telleto.android.digitize.widgets.CircleProgressBar
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.android.material.tabs.TabLayout
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseFragment
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AudioStore
import welderex.hub.ClickActionListener
import welderex.hub.ClickDispatcher
import welderex.hub.LexiconDownloadManager
import welderex.hub.OfflinePackageDao
import welderex.hub.OfflinePackageViewModel
import welderex.hub.PinyinTokenizer
import welderex.hub.ProgressUpdateRunnable
import welderex.hub.CikuBaoApi

import kotlinx.coroutines.runBlocking

/**
 * Acts as the download listener: initView assigns itself to downloadViewModel.downloadListener and
 * also passes itself to downloadMarkPacks and startDownload.
 */
class NativeBookIndexFragment : BaseFragment(),  LexiconDownloadManager.DownloadListener {
    /**
     * Scoped to this fragment, while packageListViewModel is shared with the hosting activity, so
     * the package list outlives this fragment.
     */
    val downloadViewModel: LexiconDownloadManager by viewModels()
    private val packageListViewModel: OfflinePackageViewModel by activityViewModels()
    /**
     * The image package the panel describes; it stays null until a row or list item matches, and
     * while null the completion and failure callbacks skip finishDownload.
     */
    private var selectedPackage: OffLinePackageInfo? = null
    override fun getLayoutId(): Int= R.layout.fragment_book_directory
    override fun initView() {
        // The URL is read from selectedPackage when initView runs, so it is null if no package has
        // been selected yet. Progress is posted with runOnUiThread so the view is only touched on
        // the main thread; when the activity is null, the update is dropped.
        WelderexAppRequestApi.registerDownloadProgressUpdate(
            downloadUrl = selectedPackage?.durl,
            onProgress = { url: String, progress: Int ->
                //更新ui
                activity?.runOnUiThread(ProgressUpdateRunnable(this, url, progress))
            }
        ) { url: String -> runBlocking { CikuBaoApi.getCikubaoByDownloadImage(this@NativeBookIndexFragment, url) } }
        // Assigned before the observer below can call startDownload.
        downloadViewModel.downloadListener = this
        requireView().findViewById<View>(R.id.ll_download_show).setOnClickListener(ClickDispatcher(this,5))
        requireView().findViewById<View>(R.id.ll_download_progress).setOnClickListener(ClickActionListener(this, 4))

        // Position 0 shows the directory fragment and every other position shows the mark
        // fragment. Each child is created on first use and reused after that. tab!! throws if the
        // callback receives null.
        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab!!.position) {
                    0 -> {
                        if (directoryFragment == null) {
                            directoryFragment = NativeBookDirectoryFragment().apply {
                                arguments = Bundle()
                            }
                        }
                        directoryFragment?.let {
                            AppBaseFragment.switchChildFragment(this@NativeBookIndexFragment, com.mobile.auth.R.id.container, it)
                        }
                    }

                    else ->{
                        if (markFragment == null) {
                            markFragment = NativeBookMarkFragment().apply {
                                arguments = Bundle()
                            }
                        }
                        markFragment?.let {
                            AppBaseFragment.switchChildFragment(this@NativeBookIndexFragment, com.mobile.auth.R.id.container, it)
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        // Bound to viewLifecycleOwner, so delivery stops after onDestroyView; when the view is
        // created again, LiveData redelivers the latest list and this block runs again.
        packageListViewModel.packageList.observe(viewLifecycleOwner) { list: List<*>? ->
            val isListEmpty = list?.isEmpty() ?: true
            if(isListEmpty){
                showToast(R.string.error_no_network)
                requireView().findViewById<View>(R.id.ll_download_show).visibility = View.GONE
                return@observe
            }
            // The book's page data pack (".mark": page numbers, words, contents) comes with its images.
            downloadViewModel.downloadMarkPacks(requireContext(), list!!, this)
            // Only the first item whose name contains "image" is handled, and the loop breaks
            // after its download starts. This match has no "swg_xhzd_main" exclusion and does not
            // need the leading dot that initData uses.
            for (item in list!!){
                val packageInfo = item as OffLinePackageInfo
                if(packageInfo.packagename?.contains("image") == true){
                    selectedPackage = packageInfo
                    // An already downloaded package hides both panels and leaves the whole
                    // observer without starting a download.
                    if (PinyinTokenizer.hasDownloaded(packageInfo.packagename.toString())) {
                        requireView().findViewById<View>(R.id.ll_download_show).visibility = View.GONE
                        requireView().findViewById<View>(R.id.ll_download_progress).visibility = View.GONE
                        return@observe
                    }

                    // The path is the download directory plus the package name; for example, a
                    // directory "D/download/" and name "p.image" give "D/download/p.image".
                    val packagePath = AudioStore.instance.getDirPath(context, "download/") + selectedPackage?.packagename
                    // When the file exists, the panels are hidden but execution still reaches
                    // startDownload below.
                    if (AudioStore.instance.isFileExist(packagePath)) {
                        requireView().findViewById<View>(R.id.ll_download_show).visibility = View.GONE
                        requireView().findViewById<View>(R.id.ll_download_progress).visibility = View.GONE
                    } else {
                        // Resetting to 0 lets the forward-only check in onDownloadProgress accept
                        // the first update.
                        requireView().findViewById<CircleProgressBar>(R.id.btn_download).progress=0f
                        requireView().findViewById<TextView>(R.id.tv_offline_download_progress).text =
                            WelderexAppStringApi.text2Html(getString(R.string.has_download_progress_show, "0%"))

                        // The stored size is multiplied by 1024 before formatting, so "2048"
                        // becomes 2097152. The !! and toLong throw when size is null or not
                        // numeric.
                        requireView().findViewById<TextView>(R.id.tv_offline_size).text =
                            WelderexAppStringApi.text2Html(getString(R.string.paper_book_size,
                                AudioStore.instance.formatSize(selectedPackage!!.size!!.toLong() * 1024)
                            ))
                    }

                    downloadViewModel.startDownload(
                        requireContext(),
                        packageInfo.packagename.toString(),
                        packageInfo.durl.toString(),
                        this,
                        getString(R.string.ciku_downing),
                        selectedPackage?.word
                    )
                    break
                }
            }
        }
    }

    var directoryFragment: NativeBookDirectoryFragment? = null
    var markFragment: NativeBookMarkFragment? = null
    /**
     * Creates the directory tab content first, then loads package rows and sets the panel for the
     * first matching image package.
     */
    override fun initData() {
        // measure(0, 0) passes UNSPECIFIED measure specs before the tab mode is fixed.
        requireView().findViewById<TabLayout>(R.id.tab_layout).measure(0, 0)
        requireView().findViewById<TabLayout>(R.id.tab_layout).tabMode=TabLayout.MODE_FIXED
        // Same lazy creation as tab 0, so the contents tab is shown at first.
        if (directoryFragment == null) {
            directoryFragment = NativeBookDirectoryFragment().apply {
                arguments = Bundle()
            }
        }
        directoryFragment?.let {
            AppBaseFragment.switchChildFragment(this, com.mobile.auth.R.id.container, it)
        }

        // Rows are copied into this list while the lock is held; all view work happens after it is
        // released.
        val arrayList = ArrayList<OffLinePackageInfo>()
        // Reads are serialized with other code that synchronizes on OfflinePackageDao.lock.
        synchronized(OfflinePackageDao.lock) {
            BaseApplication.getInstance()
            val database = BaseApplication.getDatabase(true)
            var cursor: Cursor? = null
            try {
                // Every column is selected. The "ver" column is stored in the field v.
                // getColumnIndex returns -1 for a missing column, getString then throws, and the
                // catch below handles it.
                cursor = database?.rawQuery(
                    "select * from table_offline_package_info;",
                    emptyArray<String>()
                )
                // A null or empty cursor leaves the list empty, so the loop at 184 changes nothing
                // and the panels keep their layout visibility.
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val offLinePackageInfo = OffLinePackageInfo()
                        offLinePackageInfo.id = cursor.getString(cursor.getColumnIndex("id"))
                        offLinePackageInfo.packagename =
                            cursor.getString(cursor.getColumnIndex("packagename"))
                        offLinePackageInfo.word =
                            cursor.getString(cursor.getColumnIndex("word"))
                        offLinePackageInfo.summary =
                            cursor.getString(cursor.getColumnIndex("summary"))
                        offLinePackageInfo.v =
                            cursor.getString(cursor.getColumnIndex("ver"))
                        offLinePackageInfo.size =
                            cursor.getString(cursor.getColumnIndex("size"))
                        arrayList.add(offLinePackageInfo)
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                // Logging keeps the rows read before the failure; finally always closes the
                // cursor.
                WelderexLogApi.exception(OfflinePackageDao.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }
        // Takes the first row whose name contains ".image" and not "swg_xhzd_main", then stops.
        for (info in arrayList){
            if(info.packagename?.contains(".image") == true &&
                info.packagename?.contains("swg_xhzd_main") ==false){
                selectedPackage = info
                // The install check uses the name with ".adgz" and ".dgz" removed, so
                // "book.image.adgz" becomes "book.image". replace removes every occurrence, not
                // only a trailing one.
                if (WelderexAppLexiconApi.isLexiconHasInstall(
                        info.packagename.toString().replace(".adgz","")
                            .replace(".dgz","")
                    )
                ) {
                    requireView().findViewById<View>(R.id.ll_download_show).visibility = View.GONE
                } else {
                    requireView().findViewById<CircleProgressBar>(R.id.btn_download).progress=0f
                    requireView().findViewById<TextView>(R.id.tv_offline_download_progress).text =
                        WelderexAppStringApi.text2Html(getString(R.string.has_download_progress_show, "0%"))

                    requireView().findViewById<TextView>(R.id.tv_offline_size).text =
                        WelderexAppStringApi.text2Html(getString(R.string.paper_book_size,
                            AudioStore.instance.formatSize((selectedPackage?.size?.toLong() ?: 0L) * 1024)
                        ))
                    requireView().findViewById<View>(R.id.ll_download_show).visibility =View.VISIBLE
                }
                break
            }
        }
    }

    /**
     * Reports are ignored while the fragment is not visible. The bar only moves forward: with the
     * bar at 40, a report of 35 is skipped and a report of 40 or more is shown. A negative
     * progress skips the bar but still sets the icon below.
     */
    override fun onDownloadProgress(progress: Int, packageName: String?) {
        if(!isVisible) return
        if (progress >= 0){
            val cProgress = requireView().findViewById<CircleProgressBar>(R.id.btn_download)?.progress ?: 0f
            if(cProgress<= progress.toFloat()){
                requireView().findViewById<View>(R.id.ll_download_show)?.visibility = View.GONE
                requireView().findViewById<View>(R.id.ll_download_progress)?.visibility = View.VISIBLE
                requireView().findViewById<CircleProgressBar>(R.id.btn_download)?.progress=progress.toFloat()

                requireView().findViewById<TextView>(R.id.tv_offline_download_progress).text =
                    WelderexAppStringApi.text2Html(getString(R.string.has_download_progress_show, "$progress%"))
            }
        }

        // The pause icon is set on every visible progress report, including negative ones.
        val imagg = requireView().findViewById<ImageView>(R.id.iv_status)
        imagg.setImageResource(R.drawable.ic_no_stroke_setup_pause)
    }

    /**
     * Switches to the progress panel with the pause icon; unlike the other callbacks, it has no
     * isVisible check.
     */
    override fun onDownloadStart2(packageName: String?) {
        val btn_download = requireView().findViewById<View>(R.id.ll_download_show)
        btn_download.visibility = View.GONE

        val ll_download_progress = requireView().findViewById<View>(R.id.ll_download_progress)
        ll_download_progress.visibility = View.VISIBLE

        val imagg = requireView().findViewById<ImageView>(R.id.iv_status)
        imagg.setImageResource(R.drawable.ic_no_stroke_setup_pause)
    }

    /**
     * Mark-pack completions are handled before the visibility check, so they run even when this
     * fragment is hidden. The directory reloads only if it is added, and only page fragments in
     * the parent manager that still have a view are reinitialized.
     */
    override fun onDownloadComplete2(packageName: String?) {
        // The contents and the open pages read the page data pack just installed.
        if (packageName?.contains(".mark") == true) {
            directoryFragment?.takeIf { it.isAdded }?.loadData()
            parentFragmentManager.fragments.filterIsInstance<NativeBookPageFragment>().filter { it.view != null }.forEach { it.initData() }
            return
        }
        if(!isVisible) return
        requireView().findViewById<View>(R.id.ll_download_show).visibility = View.GONE
        requireView().findViewById<View>(R.id.ll_download_progress).visibility = View.VISIBLE

        // finishDownload uses selectedPackage's id and name, not the packageName argument, so any
        // non-mark completion finishes the selected image package.
        val info = selectedPackage
        if (info != null) {
            PinyinTokenizer.finishDownload(info.id.toString(),selectedPackage?.packagename.toString())
        }
        requireView().findViewById<View>(R.id.ll_download_show).visibility = View.GONE
        requireView().findViewById<View>(R.id.ll_download_progress).visibility = View.GONE
    }

    /**
     * On failure, finishDownload runs before the visibility check, so it runs even when hidden;
     * the visible case then hides both panels and shows the play icon.
     */
    override fun onDownloadFailed(packageName: String?, errorMessage: String) {
        val info = selectedPackage
        if (info != null) {
            PinyinTokenizer.finishDownload(info.id.toString(),selectedPackage?.packagename.toString())
        }
        if(!isVisible) return
        requireView().findViewById<View>(R.id.ll_download_show).visibility = View.GONE
        requireView().findViewById<View>(R.id.ll_download_progress).visibility = View.GONE

        val imagg = requireView().findViewById<ImageView>(R.id.iv_status)
        imagg.setImageResource(R.drawable.ic_no_stroke_setup_play)
    }

    override fun onDestroyView() {
        // Unregistered before super so the callback registered in initView stops with the view.
        WelderexAppRequestApi.unregisterDownloadProgressUpdate()
        super.onDestroyView()
    }

    /**
     * Applies the same forward-only rule as onDownloadProgress, with errorMessage holding the
     * percentage, but without the isVisible check. The icon is set whether or not the bar moved.
     */
    fun updateDownloadProgress(errorMessage: Int, icon: Int) {
        if((errorMessage >= 0) &&(requireView().findViewById<CircleProgressBar>(R.id.btn_download).progress <= errorMessage.toFloat())){
            requireView().findViewById<View>(R.id.ll_download_show).visibility = View.GONE
            requireView().findViewById<View>(R.id.ll_download_progress).visibility = View.VISIBLE
            requireView().findViewById<CircleProgressBar>(R.id.btn_download).progress= errorMessage .toFloat()

            requireView().findViewById<TextView>(R.id.tv_offline_download_progress).text =
                WelderexAppStringApi.text2Html(getString(R.string.has_download_progress_show, "$errorMessage%"))
        }
        requireView().findViewById<ImageView>(R.id.iv_status).setImageResource(icon)
    }

    val offLinePackageInfo: OffLinePackageInfo? get() = selectedPackage

    /**
     * Each access builds a new Lazy, but evaluating it always returns the same downloadViewModel.
     */
    val viewModelLazy: Lazy<LexiconDownloadManager> get() = lazy { downloadViewModel }

    /**
     * Delegates directly, so it follows the same forward-only rule and always sets the icon.
     */
    fun updateDownloadButton(errorMessage: Int, icon: Int) = updateDownloadProgress(errorMessage, icon)
}
