/*
 * Builds and shows the home screen's list of study columns. loadData2 reads two intro infos and
 * builds the rows through buildColumns on an IO thread, then hands them to HomeColumnAdapter
 * either as fresh data or as a diff against the rows already shown. initViews creates that
 * adapter, wires its click handlers and starts the first load. Every other use of the adapter goes
 * through safe calls, so nothing happens while it is still null. The observers set up in onCreate
 * update single rows in place: each finds its row in the adapter data and redraws it at its
 * position offset by the header count. onResume recomputes the progress of the training cards.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.module.home.adapter.HomeSpecialColumnsAdapter
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageActivity
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel
import cn.telleto.android.digitize.module.set.ui.WebShowActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleMemorizeBean
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.widgets.dialog.DialogDailyStudyEnglishWordSetting
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseDialogFragment
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AnalyticsTracker
import welderex.hub.ColumnActionListener
import welderex.hub.ColumnEventListener
import welderex.hub.ColumnItemClickListener
import welderex.hub.ColumnWordsTask
import welderex.hub.ColumnsLoadedTask
import welderex.hub.DailyRecommendViewModel
import welderex.hub.DailyStudyClickAdapter
import welderex.hub.DailyStudyModuleTask
import welderex.hub.DailyStudyProgressObserver
import welderex.hub.DbPreference
import welderex.hub.DeviceUtils
import welderex.hub.DialogLauncher
import welderex.hub.DictWordListener
import welderex.hub.GrantChecker
import welderex.hub.HomeColumnDiffCallback
import welderex.hub.HomeDataObserver
import welderex.hub.HomeImageObserver
import welderex.hub.HomeStructObserver
import welderex.hub.HomeTaskRunnable
import welderex.hub.ItemClickWrapper
import welderex.hub.MemorizeStateObserver
import welderex.hub.MemorizeViewModel
import welderex.hub.ModuleConfigStore
import welderex.hub.MutableRef
import welderex.hub.onDialogCallback
import welderex.hub.RefreshObserver
import welderex.hub.SpecialStudyClickAdapter
import welderex.hub.StudyStateObserver
import welderex.hub.TrainingScoreCalculator
import welderex.hub.WordDtypeLoadTask
import welderex.hub.DailyWordViewModel
import welderex.hub.WordSettingCallback
import welderex.hub.showWordDetail
import kotlinx.android.synthetic.main.fragment_home_column_layout.rv_home_column
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class HomeColumnFragment : BaseFragment() {
    /**
     * Scoped to the activity, so this fragment shares the instance with the activity's other
     * fragments. It supplies the module info map and the Gson used to read intro infos.
     */
    val homeViewModel by activityViewModels<HomeModelViewModel>()

    /**
     * Reassigned on the IO thread at the start of each loadData2 run, from ModuleConfigStore. It
     * stays null until the first load reaches that step.
     */
    var firstIntroInfo: HomeModuleInfo.HomeModuleIntroInfo? = null
    /**
     * Read only when the adapter's stringTransform runs, so lookups made after a load see the
     * value that load stored.
     */
    var secondIntroInfo: HomeModuleInfo.HomeModuleIntroInfo? = null
    val sceneImageViewModel by viewModels<SceneImageViewModel>()
    val lessonViewModel by viewModels<LessonViewModel>()
    /**
     * Activity-scoped, so its unitInfoMap can be updated from outside this fragment.
     */
    private val studyViewModel by activityViewModels<MemorizeViewModel>()
    private val wordViewModel by activityViewModels<DailyRecommendViewModel>()
    val columnViewModel by viewModels<DailyWordViewModel>()

    /**
     * Null until initViews runs.
     */
    var columnAdapter: HomeColumnAdapter? = null
    var lastLoadTime = 0L
    /**
     * Holds the load in progress. loadData2 compares it by identity to decide whether a queued
     * reload is still needed.
     */
    private var loadJob: Job? = null

    /**
     * Reloads the home columns. A call made while an earlier load is still running runs once that
     * load ends (the server's structure can arrive while the first load reads the stored one).
     */
    fun loadData2(clearHeader: Boolean) {
        // This is true both when no load has run yet (null) and when the last load has finished.
        if (loadJob?.isActive != true) {
            loadJob = lifecycleScope.launch(Dispatchers.Main) {
                // Reading the stored intro infos and building the rows both stay off the main
                // thread; only the finished list comes back to Main.
                val newColumnData = withContext(Dispatchers.IO) {
                    firstIntroInfo = ModuleConfigStore.getIntroInfo("5035", homeViewModel.getGson())
                    secondIntroInfo = ModuleConfigStore.getIntroInfo("5037", homeViewModel.getGson())
                    buildColumns(homeViewModel)
                }

                // ColumnsLoadedTask is started only when at least one row was built.
                if (newColumnData.isNotEmpty()) {
                    this@HomeColumnFragment.launch(
                        Dispatchers.Main,
                        block = ColumnsLoadedTask(this@HomeColumnFragment, newColumnData, null)
                    )
                }
                // The first fill, when the adapter has no rows yet, replaces the data outright.
                // Later loads diff against the current rows through HomeColumnDiffCallback, so
                // rows that did not change keep their views.
                if (columnAdapter?.data.isNullOrEmpty()) {
                    columnAdapter?.setNewData(newColumnData)
                } else {
                    columnAdapter?.setNewDiffData(HomeColumnDiffCallback(newColumnData))
                }

                // This async is a child of loadJob, so loadJob stays active until it finishes, and
                // a queued reload waits for it too. Its result is never awaited. The word list
                // starts empty, and the daily study words are refreshed only when clearHeader is
                // set.
                async(Dispatchers.IO) {
                    val words = ArrayList<String>()
                    this@HomeColumnFragment.launch(block = ColumnWordsTask(this@HomeColumnFragment, words, null))
                    if (clearHeader) {
                        columnViewModel.refreshDailyStudyWords()
                    }
                }
            }
        } else {
            WelderexLogApi.nLog("loadData() assembleLessonDataJob?.isActive=${loadJob?.isActive}")
            // The waiting coroutine reloads only if loadJob is still this job after the join.
            // After the first waiter's reload has replaced loadJob, the others see a different job
            // and drop out. Example: three calls made during one load produce one extra load, not
            // three.
            val running = loadJob
            lifecycleScope.launch(Dispatchers.Main) { running?.join(); if (loadJob === running) loadData2(clearHeader) }
        }
    }

    override fun initViews() {
        // The adapter gets the activity and the shared view model. stringTransform resolves a key
        // through lessonViewModel, using secondIntroInfo's dtype and id as they stand at call
        // time.
        columnAdapter = HomeColumnAdapter(requireActivity(), homeViewModel).apply {
            openLoadAnimation(AlphaInAnimation())
            stringTransform = { key: String ->
                lessonViewModel.getLessonData(secondIntroInfo?.dtype, secondIntroInfo?.id, key)
            }
        }

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Only on MainPadActivity is the word module layout added as a header above the columns,
        // with a 20dp bottom margin. That header shifts every row's adapter position by
        // headerLayoutCount, which the observers in onCreate add back.
        if (activity is MainPadActivity) {
            val layout = LinearLayout(context).apply {
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.bottomMargin = WelderexAppUiApi.dip2px(20F)
                orientation = LinearLayout.VERTICAL
                layoutParams = params
            }
            // It is inflated without a parent, so it is sized by the wrapping LinearLayout it is
            // added to.
            val loadWordModuleLayMap =
                LayoutInflater.from(context).inflate(R.layout.layout_home_word_module, null)
            layout.addView(loadWordModuleLayMap)
            columnAdapter?.addHeaderView(layout)

            rv_home_column.layoutManager = layoutManager
            rv_home_column.adapter = columnAdapter
            // post runs HomeTaskRunnable later on the main thread, once the header has been
            // attached to the list, not inline during initViews.
            loadWordModuleLayMap.post(HomeTaskRunnable(1, loadWordModuleLayMap, this))

        } else {
            // Without the pad header, the same adapter is attached directly.
            rv_home_column.adapter = columnAdapter
            rv_home_column.layoutManager = layoutManager
        }

        // Child clicks inside the special-study grid go to openSpecialStudyModule. Item clicks on
        // daily-study cards go to openDailyStudyModule (next statement).
        val specialStudyClick = ItemClickWrapper(MutableRef<Any>(), this, ::openSpecialStudyModule)
        columnAdapter?.itemChildClickListener = SpecialStudyClickAdapter(specialStudyClick)

        val dailyStudyClick = ItemClickWrapper(MutableRef<Any>(), this, ::openDailyStudyModule)
        columnAdapter?.dailyItemClickListener = DailyStudyClickAdapter(dailyStudyClick)

        columnAdapter?.itemClickListener = ColumnActionListener(this, 1)
        columnAdapter?.studyItemClickListener = ColumnEventListener(this, 0)
        // Receives the taps from the daily word row: its settings button, its change button and a
        // tap on a word.
        columnAdapter?.flutterEventSink = object : DictWordListener {
            override fun onSettingClick() {
                // The flag is set before the dialog opens. The settings callback is attached right
                // after show.
                columnViewModel.isSettingShown = true
                val dialog: AppBaseDialogFragment = DialogDailyStudyEnglishWordSetting()
                dialog.show(childFragmentManager, "DialogDailyStudyEnglishWordSetting")
                dialog.onDialogCallback = WordSettingCallback(this@HomeColumnFragment)
            }

            override fun onChangeClick() {
                // Without this grant, a dialog is shown and the daily words are not refreshed.
                if (GrantChecker.instance.isGranted("2051073", false)) {
                    columnViewModel.refreshDailyStudyWords()
                } else {
                    DialogLauncher.showDialog(107, this@HomeColumnFragment)
                }
            }

            // A null word gives a null uwid. The dtype lookup runs on IO in the view model's
            // scope, and its callback then sets activeDtype and opens the word's detail.
            override fun onWordClick(word: DictWord?) {
                val info = WordExtraInfo(word?.uwid)
                val viewModel = columnViewModel
                val uwid = info.word_uwid
                val onDtypeLoaded: (String) -> Unit = { dtype ->
                    info.activeDtype = dtype
                    showWordDetail(info)
                }
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = WordDtypeLoadTask(onDtypeLoaded, viewModel, uwid, null)
                )
            }
        }

        // The page's own button below reuses this listener and passes position 0 together with the
        // clicked view.
        columnAdapter?.setOnItemChildClickListener(ColumnItemClickListener(this))
        // The page's own add-column button, reachable when the grid has no section title row.
        requireView().findViewById<View>(R.id.btn_add_column).setOnClickListener {
            ColumnItemClickListener(this).onItemChildClick(columnAdapter, it, 0)
        }

        // The first load also refreshes the daily study words (clearHeader = true).
        loadData2(true)
    }

    override fun initListeners() {

    }

    /**
     * Builds the home columns in the order given by the "home_struct_sort" preference,
     * keeping only the modules whose dtype is available in the local database ([mine]), or every
     * module when none of those shows here (a fresh install, or only lessons such as a trial's).
     */
    private fun buildColumns(viewModel: HomeModelViewModel, mine: Boolean = true): MutableList<MultiItemEntity> {
        // Rows are collected in display order: for each category, a title row followed by its
        // column rows.
        val columns = ArrayList<MultiItemEntity>()
        // The default applies when the preference is unset. Android's org.json reads unquoted
        // names as strings, so the default parses as six category names.
        val homeStruct by DbPreference(
            "home_struct_sort",
            "[material,fyspecial,daily,memorize,listening,oralenglish]"
        )
        WelderexLogApi.info(HomeModelViewModel.TAG, "initHomeStructInfo homeStruct = $homeStruct")
        val moduleInfoMap = viewModel.getModuleInfoMap()
        // In the fallback pass, every dtype from the module info map is used, with null dtypes
        // skipped. It is copied into an ArrayList so that the grant check below can remove entries
        // in both passes.
        val dtypeList = if (mine) DatabaseApi.instance.getDtypeList()
            else moduleInfoMap.values.flatten().mapNotNullTo(ArrayList()) { it.dtype }
        // Modules that need a grant are dropped when the grant is missing
        for (grantDtype in arrayOf("5067")) {
            val grantInfo = ModuleConfigStore.getIntroInfo(grantDtype, viewModel.getGson())
            // The check is made against the grant named in that dtype's stored intro info.
            if (!GrantChecker.instance.isGranted(grantInfo?.grant, false)) {
                dtypeList.remove(grantDtype)
            }
        }
        WelderexLogApi.info(HomeModelViewModel.TAG, "initHomeStructInfo dtypeList = $dtypeList")

        val structArray = JSONArray(homeStruct)
        val length = structArray.length()
        for (i in 0 until length) {
            val category = structArray.get(i) as String
            val infoList = ArrayList<HomeModuleInfo.HomeModuleIntroInfo>()
            val titleBean = HomeModuleTitleBean()
            val columnBean = HomeModuleColumnBean()
            // Fills titleBean for the category and returns that category's infos. With null, the
            // category adds no rows.
            val moduleInfos = viewModel.getModuleInfos(titleBean, category, moduleInfoMap)
            var firstSpecialBean: HomeModuleColumnBean? = null
            var secondSpecialBean: HomeModuleColumnBean? = null
            var topSpecialBean: HomeModuleColumnBean? = null
            if (moduleInfos != null) {
                // The outer loop runs over dtypeList, so the grid follows dtypeList's order rather
                // than moduleInfos'. Each pass takes the first info with a matching dtype.
                // Example: dtypeList [b, a] with moduleInfos [a, b] gives infoList [b, a]. A dtype
                // listed twice adds its info twice.
                for (dtype in dtypeList) {
                    val size = moduleInfos.size
                    for (index in 0 until size) {
                        if (moduleInfos[index]?.dtype != dtype) {
                            continue
                        }
                        // In fyspecial, these three dtypes each get a bean of their own instead of
                        // joining the grid. A later match for the same dtype replaces the earlier
                        // bean.
                        if (category == "fyspecial") {
                            if ("5036" == moduleInfos[index]?.dtype) {
                                topSpecialBean = HomeModuleColumnBean()
                                topSpecialBean.categoryname = category
                                topSpecialBean.info = mutableListOf(moduleInfos[index]!!)
                                break
                            }
                            if ("5035" == moduleInfos[index]?.dtype) {
                                firstSpecialBean = HomeModuleColumnBean()
                                firstSpecialBean.categoryname = category
                                firstSpecialBean.info = mutableListOf(moduleInfos[index]!!)
                                break
                            }
                            if ("5037" == moduleInfos[index]?.dtype) {
                                secondSpecialBean = HomeModuleColumnBean()
                                secondSpecialBean.categoryname = category
                                secondSpecialBean.info = mutableListOf(moduleInfos[index]!!)
                                break
                            }
                        }
                        // the daily word (111) is a row of its own above the daily-study cards
                        if (category == "daily" && "111" == moduleInfos[index]?.dtype) {
                            // topSpecialBean is reset for each category, so the fyspecial and
                            // daily uses of it never mix.
                            topSpecialBean = HomeModuleColumnBean()
                            topSpecialBean.categoryname = category
                            topSpecialBean.columnInfo = moduleInfos[index]
                            topSpecialBean.info = mutableListOf(moduleInfos[index]!!)
                            break
                        }
                        // Any other matched info joins the category's grid.
                        infoList.add(moduleInfos[index]!!)
                        break
                    }
                }
            }

            // The fyspecial order is: title, top bean, grid, first bean, second bean. The grid row
            // is added even when it is empty, as long as some special bean exists.
            if (category == "fyspecial" &&
                (topSpecialBean != null || firstSpecialBean != null || secondSpecialBean != null || infoList.isNotEmpty())
            ) {
                columns.add(titleBean)
                if (topSpecialBean != null) {
                    topSpecialBean.columnInfo = topSpecialBean.info?.firstOrNull()
                    columns.add(topSpecialBean)
                }
                val specialInfos = ArrayList<HomeModuleInfo.HomeModuleIntroInfo>()
                // The grid gets a copy because infoList is cleared next, which keeps the general
                // block below from adding fyspecial's grid a second time.
                specialInfos.addAll(infoList)
                columnBean.info = specialInfos
                columnBean.categoryname = category
                columns.add(columnBean)
                infoList.clear()
                if (firstSpecialBean != null) {
                    firstSpecialBean.columnInfo = firstSpecialBean.info?.firstOrNull()
                    columns.add(firstSpecialBean)
                }
                if (secondSpecialBean != null) {
                    secondSpecialBean.columnInfo = secondSpecialBean.info?.firstOrNull()
                    columns.add(secondSpecialBean)
                }
            }
            // Daily's word row comes right after the title. Daily's grid, added below, then
            // follows without a second title.
            if (category == "daily" && topSpecialBean != null) {
                columns.add(titleBean)
                columns.add(topSpecialBean)
            }
            if (infoList.isNotEmpty()) {
                // The title is skipped only when the daily block above has already added it.
                if (category != "daily" || topSpecialBean == null) columns.add(titleBean)
                columnBean.info = infoList
                columnBean.categoryname = category
                columns.add(columnBean)
            }
        }
        // When the local dtypes yield no rows, the columns are rebuilt from every dtype in the
        // map. That call passes mine = false, so it recurses at most once.
        return if (mine && columns.isEmpty()) buildColumns(viewModel, false) else columns
    }

    private fun openSpecialStudyModule(view: View, position: Int, adapter: BaseQuickAdapter<*, *>) {
        // The new activity is revealed from the centre of the tapped view out to its full size.
        val options = ActivityOptionsCompat.makeClipRevealAnimation(
            view,
            view.measuredWidth / 2,
            view.measuredHeight / 2,
            view.measuredWidth,
            view.measuredHeight
        )
        when (view.id) {
            // The add-column button opens the scene image page whichever adapter reported the
            // click.
            R.id.btn_add_column -> startActivity(Intent(context, SceneImageActivity::class.java))
            R.id.fl_column_item -> {
                // Only cells of the special columns grid are handled here; null items are ignored.
                if (adapter !is HomeSpecialColumnsAdapter) return
                val item = adapter.getItem(position) as HomeModuleInfo.HomeModuleIntroInfo? ?: return
                item.title?.let { AnalyticsTracker.instance.onEvent(it, "app_010_") }
                when (item.dtype) {
                    "140" -> {
                        // On a pad this dtype opens the discrimination list; otherwise it opens
                        // the study page. Both receive the dtype under extra_fulu_key.
                        val intent = if (DeviceUtils.isPad(BaseApplication.appContext)) {
                            Intent(context, DiscriminationListPadActivity::class.java)
                        } else {
                            Intent(context, FuluStudyActivity::class.java)
                        }
                        intent.putExtra("extra_fulu_key", item.dtype)
                        startActivity(intent, options.toBundle())
                    }

                    "142", "143" -> {
                        val path = if (item.dtype == "142") "lanmu/table_verb/word.html"
                        else "lanmu/table_symbol/word.html"
                        val title = getString(if (item.dtype == "142") R.string.table_verb else R.string.table_symbol)
                        val intent = Intent(context, WebShowActivity::class.java)
                        intent.putExtra("extra_show_url", "https://localhost/$path")
                        intent.putExtra("extra_show_title", title)
                        intent.putExtra("extra_support_zoom", true)
                        intent.putExtra("extra_support_share", true)
                        startActivity(intent)
                    }

                    else -> {
                        // Every other dtype opens the study page keyed by its dtype.
                        val intent = Intent(context, FuluStudyActivity::class.java)
                        intent.putExtra("extra_fulu_key", item.dtype)
                        startActivity(intent, options.toBundle())
                    }
                }
            }
        }
    }

    private fun openDailyStudyModule(view: View, position: Int, adapter: BaseQuickAdapter<*, *>) {
        // Items that are not intro infos, or a null item, start nothing.
        val moduleItem = adapter.getItem(position) as? HomeModuleInfo.HomeModuleIntroInfo
        if (moduleItem != null) {
            launch(block = DailyStudyModuleTask(this, moduleItem, null))
        }
    }

    override fun getLayoutResId() = R.layout.fragment_home_column_layout

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pair holds (word, dtype hint). A non-empty hint is shown by onActiveDtypeChanged. A
        // non-empty word is looked up and stored on the category-111 row, and that row is then
        // redrawn.
        columnViewModel.wordLiveData.observe(this) { pair ->
            val word = pair.first
            val dtype = pair.second
            if (dtype.isNotEmpty()) {
                onActiveDtypeChanged(dtype)
            }
            if (word.isNotEmpty()) {
                val dictWord = columnViewModel.findWordAny(word)
                if (dictWord != null) {
                    val entity = columnAdapter?.data?.firstOrNull {
                        ((it as? HomeModuleColumnBean)?.category ?: 0) == 111
                    }
                    val homeModuleColumnBean = entity as? HomeModuleColumnBean
                    homeModuleColumnBean?.dictWord = dictWord
                    columnAdapter?.data?.let { data ->
                        val index = data.indexOf(entity)
                        // The adapter position is the header count plus the index in data.
                        // Example: one pad header and the row at data index 2 give position 3.
                        columnAdapter?.let { it.notifyItemChanged(it.headerLayoutCount + index) }
                    }
                }
            }
        }

        // Each update puts a new memorize bean holding the map's unit infos on the category-3 row,
        // replacing the previous bean, and then redraws that row.
        studyViewModel.unitInfoMap.observe(this) { data ->
            val entity = columnAdapter?.data?.firstOrNull {
                ((it as? HomeModuleColumnBean)?.category ?: 0) == 3
            }
            val columnBean = entity as? HomeModuleColumnBean
            columnBean?.memorizeBean = HomeModuleMemorizeBean()
            columnBean?.memorizeBean?.unitInfos = data.values.toMutableList()
            columnAdapter?.data?.let { items ->
                val index = items.indexOf(entity)
                columnAdapter?.let { it.notifyItemChanged(it.headerLayoutCount + index) }
            }
        }

        // A check-in on the daily sign page (HomeSignDailyFragment) opens the word of the day's
        // calendar page on today's word.
        homeViewModel.navigationEvents.observe(this) { event ->
            event?.getContentIfNotHandled() ?: return@observe
            welderex.hub.openTodayWordPage(requireActivity())
        }
        // a package the main screen installed (MainActivity.onDownloadComplete2) can hold the daily word's list
        homeViewModel.versionEvent.observe(this) { it.getContentIfNotHandled()?.let { columnViewModel.refreshDailyStudyWords() } }
        // Each pageState stream has its own observer bound to this fragment. When pageState is
        // null, none of them is registered.
        pageState?.homeData?.observe(this, HomeDataObserver(this))
        pageState?.homeStruct?.observe(this, HomeStructObserver(this))
        pageState?.homeImage?.observe(this, HomeImageObserver(this))
        pageState?.refresh?.observe(this, RefreshObserver(this))
        pageState?.studyState?.observe(this, StudyStateObserver(this))
        pageState?.dailyStudyProgress?.observe(this, DailyStudyProgressObserver(this))
        pageState?.memorizeState?.observe(this, MemorizeStateObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // the listening and writing (146) and oral practice (147) cards' units passed / units, again back from a training
        lifecycleScope.launch(Dispatchers.IO) {
            // Both dtypes are calculated in turn on IO. Each result is stored in progressByDtype
            // under its dtype, and the whole list is redrawn.
            for (course in arrayOf("146", "147")) {
                with(TrainingScoreCalculator(homeViewModel, course) { columnAdapter?.progressByDtype?.put(course, it); columnAdapter?.notifyDataSetChanged() }) { calculate() }
            }
        }
    }

    /** A non-empty hint posted with the daily word (e.g. the list wrapped around) is shown as a toast. */
    fun onActiveDtypeChanged(hint: String) {
        // The hint text itself is the toast's message.
        showToast(hint)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
