/*
 * Shows the collected sentences of one item and lets the user sort them, filter what is shown,
 * delete entries or move them. onCreate reads the item id, name and type from the arguments that
 * newInstance writes, then observes the collection result; each result refreshes the toolbar, the
 * adapter state and the shared empty flag. setupAdapter builds the adapter and its empty view,
 * then requests data through loadSentences with the stored sort preference, and the results come
 * back through that observer. The layout manager is rebuilt in initViews, on configuration changes
 * and whenever the panel-expanded state changes.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSentenceContentAdapter
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.CollectionSettingsPopup
import welderex.hub.CollectionStateViewModel
import welderex.hub.DeviceUtils
import welderex.hub.DialogHelper2
import welderex.hub.PadMainHomeViewModel
import welderex.hub.PreferenceSetting
import welderex.hub.SentenceItemClickListener
import welderex.hub.SentenceLoadTask
import welderex.hub.SentenceWordClickListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionSentenceMainFragment: BaseFragment(), View.OnClickListener{

    private val activityViewModel: PadMainHomeViewModel by lazy { getViewModel(PadMainHomeViewModel::class.java) as PadMainHomeViewModel }
    /**
     * Scoped to the host activity, so other fragments can read the emptyState posted here, which
     * is true or false for each result.
     */
    private val lazyViewModel: CollectionStateViewModel by activityViewModels()
    private val collectionViewModel: CollectionViewModel by lazy { obtainViewModel(CollectionViewModel::class.java) }
    /**
     * Null until setupAdapter runs, so the observer and the span lookups reach it through ?. and
     * skip their adapter work before then.
     */
    var adapter: CollectionEnglishSentenceContentAdapter? = null
    /**
     * Set to 0 when the argument key is missing, and to null when there are no arguments;
     * loadSentences skips the request while it is null.
     */
    var itemId: Int? = null
    var itemName: String? = null
    private var itemType: String? = null
    /**
     * Sort type kept in preferences with default 10012, and passed to loadSentences for the first
     * load.
     */
    var englishSortType by PreferenceSetting("050_2", 10012)
    /**
     * Display flags kept in preferences, with three default values, and handed to the adapter as
     * displayFlags for each non-empty result.
     */
    var englishCheckType by PreferenceSetting<Set<Int>>("085_2", setOf(10018, 10019, 10020))
    /**
     * lateinit, assigned by setupAdapter and updateLayoutManager; reading it before either has run
     * throws.
     */
    private lateinit var layoutManager: LinearLayoutManager

    companion object Factory {
        /**
         * Keys written here are the ones onCreate reads back; gtype may be null and is stored as
         * given.
         */
        fun newInstance(itemId: Int, itemName: String, gtype: String?): CollectionSentenceMainFragment =
            CollectionSentenceMainFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_item_id", itemId)
                    putString("extra_item_name", itemName)
                    putString("extra_gtype", gtype)
                }
            }
    }

    /**
     * Rebuilds the layout manager because the grid or list choice and the span count depend on
     * orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutManager()
    }

    /**
     * Type 5 is the same constant used with getUwid, the popup and the dialogs in this fragment.
     * The data reaches the collectionResult observer set up in onCreate, and that observer hides
     * the loading view again.
     */
    fun loadSentences(sortType: Int) {
        showLoading(R.string.loading, true)
        itemId?.let { id ->
            getCollectionViewModel().loadCollection(id, 5, sortType)
        }
        hideLoading()
    }

    /**
     * Public accessor for the lazily created view model, which the adapter is also built with.
     */
    @JvmName("getCollectionViewModelFun") fun getCollectionViewModel() = collectionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemId = arguments?.getInt("extra_item_id", 0)
        itemName = arguments?.getString("extra_item_name")
        itemType = arguments?.getString("extra_gtype")

        // The observer is bound to the fragment's lifecycle and calls requireView, so each
        // delivered result needs the view to exist.
        getCollectionViewModel().collectionResult.observe(this) { result ->
            val uwid = getCollectionViewModel().getUwid(5, "$itemId")
            requireView().findViewById<RecyclerView>(R.id.content_rv).adapter = adapter

            // rows and entryCount are asserted non-null, so a result missing either throws here.
            val sentences = result.rows!!
            val totalCount = result.entryCount!!.toInt()
            if (sentences.isNotEmpty()) {
                updateToolbar(true)

                // The adapter fields are set before setNewData so the new rows bind with the
                // current total, uwid and flags; selection and highlight are cleared because old
                // positions no longer match the new list.
                adapter?.let {
                    it.totalCount = totalCount
                    it.selectedUwid = uwid
                    it.displayFlags = getEnglishCheckType2(this)
                    it.selectedPosition = null
                    it.highlightPosition = null
                }
                adapter?.setNewData(sentences)
                adapter?.expandAll()
                launchSentenceTask(sentences, uwid)
                lazyViewModel.emptyState.postValue(false)
            } else {
                updateToolbar(false)
                adapter?.setNewData(null)
                lazyViewModel.emptyState.postValue(true)
            }

            launchSentenceTask(sentences, uwid)

            // Both listeners are replaced on every result, so they hold the uwid of the latest
            // load.
            adapter?.wordClickListener = SentenceWordClickListener(this)

            // Holder handed to the item click listener
            val uwidRef = Ref.ObjectRef<String?>()
            // The uwid is put in a mutable holder, which the item click listener receives instead
            // of the string.
            uwidRef.element = uwid
            adapter?.itemClickListener = SentenceItemClickListener(this, uwidRef)
            hideLoading()
        }

        // The panel state decides the span count, so each change rebuilds the layout manager.
        getMainViewModel().isPanelExpanded.observe(this) {
            updateLayoutManager()
        }
    }

    private fun updateToolbar(hasData: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_toolbar_title).text = itemName
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).visibility = View.GONE

        // The manage button appears only when there is data; its click listener and the back
        // listener are set again on every call.
        if (hasData) {
            requireView().findViewById<TextView>(R.id.tv_toolbar_right1).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_toolbar_right1).text = getString(R.string.title_manage)
        } else {
            requireView().findViewById<TextView>(R.id.tv_toolbar_right1).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.tv_toolbar_right1).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
    }

    private fun launchSentenceTask(sentences: List<*>, uwid: String?) {
        // A new holder, starting at null, is made on each call; the task starts only when uwid is
        // neither null nor empty.
        val valueRef = Ref.ObjectRef<Int?>()
        if (!uwid.isNullOrEmpty()) {
            launch(Dispatchers.Main, block = SentenceLoadTask(this, sentences, uwid, valueRef, null))
        }
    }

    // Grid on pads in landscape and on landscape screens, a plain list otherwise
    fun updateLayoutManager() {
        if (DeviceUtils.isPad(BaseApplication.applicationHolder) &&
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            // A collapsed panel (value false) gives 3 columns; true or a still-null value gives 2,
            // so a pad in landscape with the panel open shows two columns.
            val spanCount = if (getMainViewModel().isPanelExpanded.value == false) 3 else 2
            val manager = GridLayoutManager(context, spanCount)
            layoutManager = manager
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Items of view type 0 span the whole row and the others take one cell; with 3
                    // spans, a type-0 row covers all three columns.
                    return if (adapter?.getItemViewType(position) == 0) spanCount else 1
                }
            }
        } else if (BaseApplication.getApplication2().isLandscape) {
            // The same rule on non-pad landscape screens: 2 columns when the panel is collapsed,
            // otherwise 1.
            val spanCount = if (getMainViewModel().isPanelExpanded.value == false) 2 else 1
            val manager = GridLayoutManager(context, spanCount)
            layoutManager = manager
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter?.getItemViewType(position) == 0) spanCount else 1
                }
            }
        } else {
            layoutManager = LinearLayoutManager(context)
        }
        requireView().findViewById<RecyclerView>(R.id.content_rv).layoutManager = layoutManager
    }

    /**
     * Starts with a plain list; updateLayoutManager may later replace it with a grid.
     */
    override fun setupAdapter() {
        adapter = CollectionEnglishSentenceContentAdapter(getCollectionViewModel())

        requireView().findViewById<RecyclerView>(R.id.content_rv).adapter = adapter
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.content_rv).layoutManager = layoutManager

        // Inflated with the RecyclerView as parent for layout params but not attached, because the
        // adapter adds it itself when there is no data.
        val emptyView = LayoutInflater.from(context).inflate(
            R.layout.collection_substance_empty_layout,
            requireView().findViewById<RecyclerView>(R.id.content_rv),
            false,
        )
        emptyView.findViewById<ImageView>(R.id.new_word_empty).visibility = View.VISIBLE
        emptyView.findViewById<ImageView>(R.id.new_word_empty).setImageResource(R.drawable.empty_collect)
        adapter?.setEmptyView(emptyView)

        // First load; its result arrives in the observer registered in onCreate.
        loadSentences(englishSortType)
    }

    override fun getLayoutResId(): Int = R.layout.collection_substance_edit_fragment

    override fun initViews() {
        // When hosted by MainPadActivity, this fragment's own toolbar is hidden.
        if (activity is MainPadActivity) {
            requireView().findViewById<View>(R.id.include_toolbar_layout).setVisibility(View.GONE)
        }
        updateLayoutManager()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                goBack()
            }
            R.id.tv_toolbar_right1 -> {
                // The popup is anchored to the manage button, and its four callbacks are assigned
                // after show.
                CollectionSettingsPopup(requireContext()).also { popup ->
                    popup.show(5, requireView().findViewById<TextView>(R.id.tv_toolbar_right1))
                    // The sort dialog gets a listener built from this fragment; the dialog may be
                    // null, and then nothing is attached.
                    popup.onSortClick = {
                        DialogHelper2.showCollectionSortSetting(activity, 5)?.let { setting ->
                            setting.settingListener = SentenceCountListener(this)
                        }
                    }
                    // The cast throws unless the host is CollectionSentenceActivity. The edit
                    // fragment is created once, kept on the activity and reused, then reload is
                    // called after it is swapped into content_fl.
                    popup.onDeleteClick = {
                        val sentenceActivity = activity as CollectionSentenceActivity
                        if (sentenceActivity.editFragment == null) {
                            sentenceActivity.editFragment = CollectionSubstanceEditFragment.newInstance(
                                5, sentenceActivity.itemId!!,
                                sentenceActivity.itemName!!, sentenceActivity.getGtype2().toString(),
                            )
                        }
                        sentenceActivity.editFragment!!.let { editFragment ->
                            sentenceActivity.replaceFragment(R.id.content_fl, editFragment, false)
                        }
                        sentenceActivity.editFragment?.reload()
                    }
                    // Uses the same create-once-then-reuse flow as delete, but with the move
                    // fragment.
                    popup.onMoveClick = {
                        val sentenceActivity = activity as CollectionSentenceActivity
                        if (sentenceActivity.moveFragment == null) {
                            sentenceActivity.moveFragment = CollectionSubstanceMoveFragment.newInstance(
                                5, sentenceActivity.itemId!!,
                                sentenceActivity.itemName!!, sentenceActivity.getGtype2().toString(),
                            )
                        }
                        sentenceActivity.moveFragment!!.let { moveFragment ->
                            sentenceActivity.replaceFragment(R.id.content_fl, moveFragment, false)
                        }
                        sentenceActivity.moveFragment?.reload()
                    }
                    // A mutable copy of the current display flags goes to the listener, so changes
                    // made in the dialog don't alter the stored set directly.
                    popup.onShowClick = {
                        val selectedIds = getEnglishCheckType2(this).toMutableSet()
                        DialogHelper2.showCollectionShowSetting(activity, 5)?.let { setting ->
                            setting.settingListener = SentenceSelectionListener(this, selectedIds)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the preference through the fragment passed in, which need not be this instance.
     */
    fun getEnglishCheckType2(sentenceFragment: CollectionSentenceMainFragment): Set<Int> = sentenceFragment.englishCheckType
}
