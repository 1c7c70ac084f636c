/*
 * Shows a machine translation result and builds pages of recommended dictionary words from the
 * entries named in the translation's split list. refreshTranslation hides the recommendation views
 * and clears the shared lists. It then runs assembleRecommend on the IO dispatcher and afterwards
 * shows the pager, sized from the larger of the two word counts. assembleRecommend fills
 * primaryList, secondaryList, groupedList and titleList, stores the translation with its word
 * indicators in the database, and keeps the returned translationId. The TTS button first looks for
 * an audio path stored under that id before asking the network, and the copy button copies the
 * target text.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentTranslationBinding
import cn.telleto.android.digitize.databinding.ItemLayoutTranslationPagerBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.pojo.DictDataRepo
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.DictWord.DictWordDefInfo
import cn.telleto.android.digitize.pojo.TranslationRecommendExpandableItem
import cn.telleto.android.digitize.widgets.InterceptNestedScrollView
import cn.telleto.android.digitize.wys_modern_russian.R

import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.tabs.TabLayoutMediator
import com.welderex.framework.api.WelderexAppClipboardApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.framework.repo.network.pojo.AppTtsInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioPlayView

import welderex.hub.BaseViewModel
import welderex.hub.BindingPagerAdapter
import welderex.hub.PagerBindingHolder
import welderex.hub.DictRepository
import welderex.hub.DictTextProcessor
import welderex.hub.GsonProvider
import welderex.hub.PreferenceDelegate
import welderex.hub.RecommendWordAdapter
import welderex.hub.ReviewViewModel
import welderex.hub.TagOrderComparator
import welderex.hub.TranslationDbAccess
import welderex.hub.TranslationParticipleDb
import welderex.hub.Triple
import welderex.hub.WordSearchCacheViewModel
import welderex.hub.visibility

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @description : 搜索翻译结果
 */
class SearchTranslationFragment : BaseVmDbFragment<BaseViewModel, FragmentTranslationBinding>(), View.OnClickListener {
    /**
     * newInstance stores both inputs in the fragment arguments; onCreate reads them back with the
     * same two keys, so they survive fragment recreation.
     */
    companion object Factory {
        private const val EXTRA_TRANSLATE_INFO = "extra_translate_info"
        private const val EXTRA_TRANSLATE_ORIGINAL = "extra_translate_original"

        fun newInstance(originalText: String, translationInfo: AppTranslationInfo): SearchTranslationFragment {
            val fragment = SearchTranslationFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(EXTRA_TRANSLATE_INFO, translationInfo)
                putString(EXTRA_TRANSLATE_ORIGINAL, originalText)
            }
            return fragment
        }
    }

    /**
     * Set from the arguments in onCreate or replaced by showTranslation; refreshTranslation and
     * the click handlers read it.
     */
    private var translationInfo: AppTranslationInfo? = null
    private var originalText: String? = null
    /**
     * Value taken from the language config when a word's renqun matched the target language area;
     * it becomes the title of the second page, and a null or empty value suppresses that page.
     */
    private var matchedTag: String? = null
    /**
     * Id returned by addTranslation in assembleRecommend and null until that finishes;
     * fetchTtsInfo uses it to read and update the stored audio path.
     */
    var translationId: Int? = null

    /**
     * Invoked at the start of every refresh, before the lists are rebuilt.
     */
    var onLoaded: (() -> Unit)? = null

    /**
     * Each TTS click assigns a new job here, replacing the previous reference.
     */
    var ttsJob: Job? = null
    /**
     * Memo of view id to view used by findCachedViewById; onDestroyView clears it so views of a
     * destroyed hierarchy are not handed out.
     */
    private val viewCache = linkedMapOf<Int, View>()
    override fun getLayoutId(): Int = R.layout.fragment_translation

    /**
     * Activity-scoped, so the tag tree, the saved translation id and TTS playback are shared with
     * the host activity.
     */
    val viewModel: WordSearchCacheViewModel by activityViewModels()
    /**
     * Fragment-scoped; supplies the language config, targetLanguages and languageAreas used for
     * the smart match.
     */
    private val translateViewModel: ReviewViewModel by viewModels()
    private val dict by lazy { WelderexAppLexiconApi.getADict("wys_ehhe_8215.dict") }
    private val pagerAdapter by lazy { PagerItemAdapter() }
    /**
     * One entry per pager page, each a list of expandable groups; its order must match titleList,
     * which names the tabs by the same index.
     */
    private val groupedList by lazy { arrayListOf<ArrayList<TranslationRecommendExpandableItem>>() }
    val titleList: MutableList<String> by lazy { arrayListOf<String>() }
    /**
     * Groups holding every recommended word, foreign group first, then Chinese; it becomes the
     * first page.
     */
    val primaryList by lazy { arrayListOf<TranslationRecommendExpandableItem>() }
    /**
     * Groups holding only the words whose renqun matched the target language area.
     */
    val secondaryList by lazy { arrayListOf<TranslationRecommendExpandableItem>() }

    /**
     * Preference-backed int with default 1; the value 0 selects the taller row height below.
     */
    private val brief: Int by PreferenceDelegate("072", 1)

    // 每个item的高度，精简模式下更小
    private val dipSize by lazy {
        // With the default brief of 1 this is 70dp in pixels, e.g. 210px at density 3; being lazy,
        // it is computed once per fragment instance.
        WelderexAppUiApi.dip2px(if (brief == 0) 90F else 70F)
    }

    /**
     * Intentionally empty.
     */
    override fun afterViewBound() {
    }

    /**
     * Replaces the inputs before refreshing, so refreshTranslation and assembleRecommend read the
     * new text and info.
     */
    fun showTranslation(originalText: String, translationInfo: AppTranslationInfo) {
        this.originalText = originalText
        this.translationInfo = translationInfo
        launch {
            refreshTranslation()
        }
    }

    /**
     * The order matters: the lists are cleared before assembleRecommend appends to them, or a
     * second refresh would duplicate every group and page; the views are only revealed after the
     * lists are complete.
     */
    override fun refreshTranslation() {
        launch {
            onLoaded?.invoke()
            mDatabind.tvTranslateResult.text = translationInfo?.getData()?.getTargetText()
            mDatabind.viewPager.visibility(false)
            mDatabind.tabLayout.visibility(false)
            mDatabind.tvRecommendAi.visibility(false)
            mDatabind.root.findViewById<View>(R.id.includeDivider).visibility(false)
            groupedList.clear()
            titleList.clear()
            primaryList.clear()
            secondaryList.clear()
            matchedTag = null

            // The suspend point keeps the main coroutine waiting, so the list mutations done on IO
            // are finished before the visibility and height code below reads them.
            val (countFirst, countSecond) = withContext(Dispatchers.IO) {
                assembleRecommend()
            }
            // Visibility of the pager, tabs, AI label and divider follows groupedList alone.
            val hasRecommend = groupedList.isNotEmpty()
            mDatabind.viewPager.visibility(hasRecommend)
            mDatabind.tabLayout.visibility(hasRecommend)
            mDatabind.tvRecommendAi.visibility(hasRecommend)
            mDatabind.root.findViewById<View>(R.id.includeDivider).visibility(hasRecommend)

            // Uses the larger page so both fit, e.g. 3 primary words and 5 secondary words give 5
            // rows.
            val maxSize = if (countFirst < countSecond) countSecond else countFirst

            // item大小恒定
            mDatabind.viewPager.run {
                val params = layoutParams
                val location = IntArray(2)
                this.getLocationOnScreen(location)
                // Space from the pager's top to the screen bottom, e.g. a 2400px screen with the
                // pager at y=900 gives 1500; with 5 rows of 210px the list needs 1050, so the
                // height is 1500.
                val minHeight = WelderexAppUiApi.getScreenHeight(requireContext(), false) - location[1] // 减去bar所在的位置
                val listHeight = dipSize * maxSize
                WelderexLogApi.error(methodTag, "minHeight=$minHeight listHeight=$listHeight")
                params.height = if (listHeight >= minHeight) {
                    (listHeight)
                } else {
                    (minHeight)
                }
                layoutParams = params
            }
            // The callback resizes the pager again for whichever page gets selected.
            mDatabind.viewPager.registerOnPageChangeCallback(pageChangeListener)
            // Posted so the data change is applied on a later main-loop pass, after the new height
            // has been set.
            mDatabind.viewPager.post {
                pagerAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns the number of words in the primary and in the secondary list.
     */
    private suspend fun assembleRecommend(): Pair<Int, Int> {
        var countFirst = 0
        var countSecond = 0
        // <editor-fold desc="组装智能推荐">
        if (!translationInfo?.getData()?.getSplitlist().isNullOrEmpty()) {
            // Words are bucketed by whether the word contains Chinese; the Smart lists hold the
            // subset matched to the target language area.
            val listCn = arrayListOf<DictWordDefInfo>()
            val listEn = arrayListOf<DictWordDefInfo>()
            val listCnSmart = arrayListOf<DictWordDefInfo>()
            val listEnSmart = arrayListOf<DictWordDefInfo>()

            // Each split is looked up by its uwid in the dictionary; the order of splits is kept
            // in the resulting lists.
            for (split in translationInfo!!.getData()!!.getSplitlist()!!) {
                val listTmp = arrayListOf<DictWordDefInfo>()
                val data =
                    DictRepository.queryEntity(DictWord::class.java, GsonProvider.getGson(), split.uwid, dict) as DictWord?
                if (data != null) {
                    // Set the def state here!
                    val defInfoTmp = DictWordDefInfo().apply {
                        // A posIndex of -1 with defIndex 0 marks the whole entry rather than one
                        // sense; the defIndex of 0 makes this entry the preferred match below.
                        setPosIndex(-1)
                        setDefIndex(0)
                        setAllchn(if (data.def.isNullOrEmpty()) null else arrayListOf(data.def!!))
                        setPos(data.pos)
                        setDef(data.def)
                        setWord(data.word)
                        setUwid(data.uwid)
                        setRenqun(data.renqun)
                        setParentWord(data.parentWord)
                        setParentUwid(data.parentUwid)
                        setPhrases(split.isPhrases)
                    }
                    listTmp.add(defInfoTmp)
                }
                WelderexLogApi.dLog("${methodTag}->assembleSmartRecommendWords() uwid=${split.uwid} match target pos=${split.pos} size=${listTmp.size}")
                // When the lookup returned null, an error is logged, listTmp stays empty and the
                // split contributes nothing further.
                if (listTmp.isEmpty()) {
                    if (data == null) {
                        WelderexLogApi.eLog("${methodTag}->assembleSmartRecommendWords() uwid=${split.uwid} data exception!")
                    } else {
                        val defInfoTmp = DictWordDefInfo().apply {
                            setAllchn(if (data.def.isNullOrEmpty()) null else arrayListOf(data.def!!))
                            setDef(data.def)
                            setAlldef(arrayListOf(data.def ?: ""))
                            setDtypeId(data.defdtype ?: "8215")
                            setPos(data.pos)
                            setUwid(data.uwid)
                            setRenqun(data.renqun)
                            setPosIndex(-1)
                            setDefIndex(0)
                            setWord(data.word)
                            setParentWord(data.parentWord)
                            setParentUwid(data.parentUwid)
                            setPhrases(split.isPhrases)
                        }
                        listTmp.add(defInfoTmp)
                    }

                    // The full tag tree is loaded into the shared view model on first use, and its
                    // strings give the order used by TagOrderComparator.
                    val comList = arrayListOf<String>()
                    if (viewModel.tagTreeFull == null) {
                        viewModel.loadTagTreeFull()
                    }
                    viewModel.tagTreeFull?.let {
                        for (index in 0 until it.length()) {
                            comList.add(it.optString(index))
                        }
                    }

                    if (listTmp.size > 1) {
                        // check main tag
                        listTmp.sortWith(TagOrderComparator(comList))
                    }
                }

                if (listTmp.isNotEmpty()) {
                    // 匹配词性，优先匹配释义
                    val matchedInfo = listTmp.firstOrNull { it.getDefIndex() >= 0 } ?: listTmp[0]
                    // 匹配中文，保留词条间顺序
                    val isChinese = DictTextProcessor.isContainsChinese(matchedInfo.getWord())
                    val mainList = if (isChinese) listCn else listEn
                    // Deduplicates by uwid and defIndex, so a word named by several splits appears
                    // once, at its first position.
                    val isContainsOne = mainList.firstOrNull {
                        it.getUwid() == matchedInfo.getUwid() && it.getDefIndex() == matchedInfo.getDefIndex()
                    }
                    if (isContainsOne == null) {
                        mainList.add(matchedInfo)
                        // 智能推荐
                        var isMatched = false
                        // The first target of the language config picks a triple, whose c value is
                        // looked up in languageAreas; the word matches when its renqun bitmask
                        // shares any bit with that area, e.g. 0b0110 and 0b0100 give 4. Any
                        // exception is logged and leaves the word unmatched.
                        matchedInfo.getRenqun()?.let { rq ->
                            try {
                                val target = translateViewModel.getLanguageConfig().target
                                val language = target?.firstOrNull()
                                if (language != null) {
                                    val triple = translateViewModel.targetLanguages.firstOrNull { language == it.b }
                                    val lan = triple?.c as String?
                                    val languageArea = translateViewModel.languageAreas.firstOrNull { lan == it.first }
                                    // 如果任意一个属于区域，那么该rq就属于该语言
                                    val matchedResult =
                                        if (languageArea != null) rq and (languageArea.second as Number).toInt() else 0
                                    if (matchedResult != 0) {
                                        // Overwritten on each match and used later as the second
                                        // tab's title.
                                        matchedTag = lan
                                        isMatched = true
                                    }
                                }
                            } catch (e: Exception) {
                                WelderexLogApi.exception(BaseViewModel.TAG, e)
                            }
                        }
                        if (isMatched) {
                            val toAdd = if (isChinese) listCnSmart else listEnSmart
                            // Records the word's position within its main list, e.g. the third
                            // foreign word gets 2.
                            matchedInfo.setSmartListIndex(mainList.size - 1)
                            toAdd.add(matchedInfo)
                        }
                    }
                }
            }
            // Groups are only created when the translation has target text; otherwise both lists
            // stay empty.
            if (translationInfo?.getData()?.getTargetText() != null) {
                if (listEn.isNotEmpty()) {
                    primaryList.add(TranslationRecommendExpandableItem(getString(R.string.title_category_language_foreign), listEn))
                }
                if (listCn.isNotEmpty()) {
                    primaryList.add(TranslationRecommendExpandableItem(getString(R.string.title_category_language_cn), listCn))
                }
                if (listEnSmart.isNotEmpty()) {
                    secondaryList.add(TranslationRecommendExpandableItem(getString(R.string.title_category_language_foreign), listEnSmart))
                }
                if (listCnSmart.isNotEmpty()) {
                    secondaryList.add(TranslationRecommendExpandableItem(getString(R.string.title_category_language_cn), listCnSmart))
                }
            }

            if (primaryList.all { it.children.isNotEmpty() }) {
                groupedList.add(primaryList)
                titleList.add(getString(R.string.title_smart_recommendations))
            }

            countFirst = primaryList.sumOf { it.children.size }
            // The second page needs a non-empty matchedTag, which doubles as its tab title; it is
            // appended after the first page so titles and pages keep the same indices.
            if (secondaryList.all { it.children.isNotEmpty() } && !matchedTag.isNullOrEmpty()) {
                titleList.add(matchedTag!!)
                groupedList.add(secondaryList)
            }
            // Both counts total the words across all groups of a list, which refreshTranslation
            // uses to size the pager.
            countSecond = secondaryList.sumOf { it.children.size }
        }
        // </editor-fold>

        // <editor-fold desc="完成WordIndicator">
        val indicatorInfos = arrayListOf<DictDataRepo.WordIndicatorInfo>()
        // Only the primary words become indicators, and entries without a uwid are skipped.
        val list = arrayListOf<DictWordDefInfo>()
        for (group in primaryList) {
            list.addAll(group.children)
        }
        for (defInfo in list) {
            defInfo.uwid?.also {
                val info = DictDataRepo.WordIndicatorInfo(it, defInfo.dtypeId, defInfo.posIndex, defInfo.defIndex)
                info.setParentUwid(defInfo.parentUwid)
                info.setPhrases(defInfo.isPhrases)
                indicatorInfos.add(info)
            }
        }
        // indicatorInfos 先存DB再更新状态！
        val original = originalText!!
        // The info is serialised with Moshi; a failure is logged and null is stored instead.
        val infoJson = translationInfo?.let { info ->
            runCatching {
                WelderexAppJsonApi.getMoshi().adapter(AppTranslationInfo::class.java).nullSafe().toJson(info)
            }.onFailure { e ->
                WelderexLogApi.exception("WelderexAppJsonApi", e)
            }.getOrNull()
        }
        // the insert shares the lock of the translation table access
        translationId = synchronized(TranslationDbAccess) {
            TranslationParticipleDb.addTranslation(original, infoJson, indicatorInfos)
        }
        WelderexLogApi.debug(methodTag, "addTranslationInfo() tpdid=$translationId")
        // Saved as a string in the activity-scoped view model when the insert returned an id.
        translationId?.let {
            viewModel.saveTranslationId(it.toString())
        }
        // </editor-fold>

        val refreshMap = HashMap<String, Boolean>()
        // postValue is used because this runs on the IO dispatcher; the two keys flag screens for
        // refresh.
        refreshMap["home_main_activity"] = true
        refreshMap["suggestion_activity"] = true
        eventViewModel?.activityRefreshState?.postValue(refreshMap)

        return Pair(countFirst, countSecond)
    }

    /**
     * The adapter is set before TabLayoutMediator attaches, and each tab takes its text from
     * titleList by position, so titleList needs an entry for every page.
     */
    override fun bindListeners() {
        mDatabind.run {
            ivSentenceTts.setOnClickListener(this@SearchTranslationFragment)
            ivSentenceCopy.setOnClickListener(this@SearchTranslationFragment)
            viewPager.adapter = pagerAdapter
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = titleList[position]
            }.attach()

            (findCachedViewById(R.id.iv_sentence_tts) as AppAudioPlayView).setDrawableArr(
                intArrayOf(
                    R.drawable.ic_translation_tts_audio_03,
                    R.drawable.ic_translation_tts_audio_02,
                    R.drawable.ic_translation_tts_audio_01
                )
            )

            (findCachedViewById(R.id.scrollView) as InterceptNestedScrollView).setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
            }
        }
    }

    /**
     * Both actions do nothing when the target text is null or empty.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_sentence_tts -> {
                val text = translationInfo?.getData()?.getTargetText()
                if (text.isNullOrEmpty()) return
                ttsJob = launch {
                    playTts(text)
                }
            }

            R.id.iv_sentence_copy -> {
                val text = translationInfo?.getData()?.getTargetText()
                if (text.isNullOrEmpty()) return
                // The toast appears only when the copy reports success.
                if (WelderexAppClipboardApi.copy(text)) {
                    WelderexAppUiApi.showToast(R.string.copy_text_finish)
                }
            }
        }
    }

    /**
     * The button is swapped for a spinner while the TTS info is fetched on IO, and restored before
     * playback or the error toast.
     */
    private suspend fun playTts(text: String) {
        (findCachedViewById(R.id.content_tts_loading) as SpinKitView).visibility(true)
        (findCachedViewById(R.id.iv_sentence_tts) as AppAudioPlayView).visibility(false)
        val info = withContext(Dispatchers.IO) {
            fetchTtsInfo(text)
        }
        (findCachedViewById(R.id.iv_sentence_tts) as AppAudioPlayView).visibility(true)
        (findCachedViewById(R.id.content_tts_loading) as SpinKitView).visibility(false)

        // Playback needs both a success state and a non-empty audio path; otherwise the server
        // message is shown, or a generic network error when it is null.
        if (info.isSuccess() && !info.audioTtsPath.isNullOrEmpty()) {
            viewModel.playTts(
                activity as? BaseActivity,
                findCachedViewById(R.id.iv_sentence_tts) as AppAudioPlayView,
                info.audioTtsPath
            )
        } else {
            WelderexAppUiApi.showToast(info.msg ?: getString(R.string.net_requesting_error))
        }
    }

    /**
     * Reads any audio path stored under translationId. If none is found, the path is requested by
     * text over the network, and a non-empty result is written back. A stored path is wrapped in a
     * new AppTtsInfo with state 1.
     */
    private suspend fun fetchTtsInfo(name: String): AppTtsInfo {
        var path: String? = null
        val id = translationId
        // With no translationId yet, the database is skipped and the request always goes to the
        // network.
        if (id != null) {
            var cursor: Cursor? = null
            try {
                // checks for DB.
                val database = BaseApplication.getInstance().getDatabase(false)
                cursor = database?.rawQuery(
                    "select trans_tts from table_translation_participle_detail where tpdid=?;",
                    arrayOf(id.toString())
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // The query returns one column, so the path is read from column 0 of the first
                    // row.
                    cursor!!.moveToFirst()
                    path = cursor.getString(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TranslationParticipleDb.TAG, e)
            } finally {
                // Runs even after an exception, so the cursor is closed on every path.
                WelderexAppDBApi.closeCursor(cursor)
            }
        }
        return if (path.isNullOrEmpty()) {
            val ttsInfo = WelderexAppRequestApi.ttsInfo(name)
            if (!ttsInfo.audioTtsPath.isNullOrEmpty()) {
                TranslationDbAccess.updateTranslation(
                    translationId = translationId,
                    audioTransTts = ttsInfo.audioTtsPath
                )
            }
            ttsInfo
        } else {
            AppTtsInfo().apply {
                setAudioTtsPath(path)
                setState(1)
            }
        }
    }

    /**
     * Each bound page is cast to its list of groups and gets a fresh layout manager and
     * RecommendWordAdapter, whose child clicks go to a SearchItemClickListener holding this
     * fragment.
     */
    inner class PagerItemAdapter : BindingPagerAdapter(ItemLayoutTranslationPagerBinding::inflate, itemDataInit = null) {
        override fun bindItem(bindingHolder: PagerBindingHolder, item: Any?) {
            val itemData = item as List<*>
            val holderBinding = bindingHolder.binding as ItemLayoutTranslationPagerBinding
            holderBinding.recycleView.let {
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = RecommendWordAdapter(it.context, itemData as MutableList<TranslationRecommendExpandableItem>).also { adapter ->
                    adapter.onItemChildClickListener = SearchItemClickListener(
                        adapter = adapter,
                        fragment = this@SearchTranslationFragment,
                        recyclerView = it
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // From API 33 the typed getParcelable is used; older releases fall back to the untyped
            // call.
            translationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(EXTRA_TRANSLATE_INFO, AppTranslationInfo::class.java)
            } else {
                it.getParcelable<AppTranslationInfo>(EXTRA_TRANSLATE_INFO)
            }
            originalText = it.getString(EXTRA_TRANSLATE_ORIGINAL)
        }
    }

    /**
     * Resizes the pager to the selected page: position 0 counts primaryList, any other position
     * secondaryList, e.g. 2 secondary words at 210px give 420, so the screen-based minimum wins.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            WelderexLogApi.error(methodTag, "onPageSelected() position=$position")

            mDatabind.viewPager.let {
                val params = it.layoutParams
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                val minHeight = WelderexAppUiApi.getScreenHeight(requireContext(), false) - location[1] // 减去bar所在的位置
                val listHeight = if (position == 0) primaryList.sumOf { it.children.size } * dipSize else secondaryList.sumOf { it.children.size } * dipSize
                WelderexLogApi.error(methodTag, "minHeight=$minHeight listHeight=$listHeight")
                params.height = if (listHeight >= minHeight) {
                    (listHeight)
                } else {
                    (minHeight)
                }
                it.layoutParams = params
            }
        }
    }

    override fun onDestroyView() {
        // Unregistered before super tears down the view, while mDatabind is still usable.
        mDatabind.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        viewCache.clear()
        super.onDestroyView()
    }

    /**
     * Returns the cached view, or looks it up in the current view and caches it; it returns null
     * when there is no view or the id is absent, and such misses are not cached.
     */
    override fun findCachedViewById(viewId: Int): View? {
        viewCache[viewId]?.let { return it }
        val view = getView()?.findViewById<View>(viewId) ?: return null
        viewCache[viewId] = view
        return view
    }
}
