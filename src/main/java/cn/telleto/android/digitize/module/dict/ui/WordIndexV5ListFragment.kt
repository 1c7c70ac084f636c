/*
 * Shows a word index as an expandable list with a sidebar of child entries, and lets the user
 * bookmark sidebar entries. The shared IndexViewModel carries the keyword, toolbar config, child
 * items and mark state, and it is handed to data binding together with both adapters, whose click
 * listeners route back to this fragment. When the keyword's parsed title changes, the toolbar is
 * rebuilt and the index reloads on an IO coroutine. expandOrCollapseItem edits the adapter's list
 * in place and pushes the chosen branch into childItems, while markToggle events either delete a
 * mark or write a JSON-encoded row to table_user_tag.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.IndexTagInfo
import cn.telleto.android.digitize.pojo.WordIndexV5Info
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppContainer
import welderex.hub.BookmarkManager
import welderex.hub.CollectionUtils
import welderex.hub.DataBindingConfig
import welderex.hub.IndexViewModel
import welderex.hub.SidebarAdapter
import welderex.hub.SidebarItemClickListener
import welderex.hub.UserTagDao
import welderex.hub.WordIndexAdapter
import welderex.hub.WordIndexItemClickListener
import kotlinx.android.synthetic.main.fragment_index_v5_words.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.sqlite.database.sqlite.SQLiteDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WordIndexV5ListFragment : BaseBindingFragment() {

    /**
     * Resolved lazily through getViewModel on first use; the marks fragment resolves the same view
     * model type and both read and write its keyword.
     */
    val viewModel: IndexViewModel by lazy {
        getViewModel(IndexViewModel::class.java)
    }

    /**
     * Both adapters are lazy, so requireContext is only called on first use after the fragment is
     * attached; the sidebar adapter also receives the view model.
     */
    val listAdapter: WordIndexAdapter by lazy {
        WordIndexAdapter(requireContext())
    }

    val sidebarAdapter: SidebarAdapter by lazy {
        SidebarAdapter(requireContext(), viewModel)
    }

    /**
     * Last parsed title applied to the toolbar; null until the first keyword arrives, and used to
     * skip rebuilding and reloading when a new keyword parses to the same title.
     */
    var currentTitle: String? = null

    /**
     * Registers the view model and both adapters as binding variables under the numeric ids that
     * fragment_index_v5_words expects.
     */
    override fun createDataBindingConfig(): DataBindingConfig {
        val config = DataBindingConfig(R.layout.fragment_index_v5_words, viewModel)
        config.addBindingParam(81, viewModel)
        config.addBindingParam(63, listAdapter)
        config.addBindingParam(17, sidebarAdapter)
        return config
    }

    override fun initData() {
    }

    /**
     * Both lists scroll vertically; the click listeners are built with this fragment so that taps
     * are routed back to it.
     */
    override fun initView() {
        recycle_view.layoutManager =
            LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
        sidebar_recycle_view.layoutManager =
            LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
        sidebarAdapter.itemClickListener = SidebarItemClickListener(this)
        listAdapter.itemClickListener = WordIndexItemClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.keyword.observe(this) {
            // Example: if two successive keywords parse to the same title, the second emission
            // does nothing, so neither the toolbar nor the index is rebuilt.
            if (currentTitle != viewModel.parseTitle(it)) {
                currentTitle = viewModel.parseTitle(it)
                val config = BaseToolbarConfig()
                config.title.set(currentTitle)
                config.backClickListener = View.OnClickListener {
                    this@WordIndexV5ListFragment.nav().navigateUp()
                }
                config.textBtnOne = getString(R.string.index_bookmark_txt)
                config.layoutColor =
                    ContextCompat.getColor(requireActivity(), R.color.theme_color)
                config.textColor = ContextCompat.getColor(
                    requireActivity(),
                    R.color.base_white
                )
                config.ivBackTintColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.base_white
                )
                config.textBtnOne = getString(R.string.index_bookmark_txt)
                // Opens the bookmark list; that screen writes keyword back on return, which
                // re-enters this observer but, with an unchanged title, triggers no reload.
                config.textBtnOneClick = View.OnClickListener {
                    this@WordIndexV5ListFragment.nav()
                        .navigate(R.id.action_word_index_list_fragment_to_word_index_marks_fragment)
                }
                config.textBtnTwo = getString(R.string.index_category_txt)
                // Only acts when the host activity is a WordSearchV5Activity; otherwise the as?
                // cast yields null and the click does nothing.
                config.textBtnTwoClick = View.OnClickListener {
                    (this@WordIndexV5ListFragment.activity as? WordSearchV5Activity)
                        ?.navigateFragment(R.id.action_word_search_fragment_to_word_index_fragment)
                }
                // Publishing the config lets the bound toolbar pick it up; the index load then
                // runs on an IO coroutine in the view model's scope, off the main thread.
                viewModel.toolbarConfig.value = config
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.loadWordIndex()
                }
            }
        }
        // Re-runs the row handling for position 0 and brings the sidebar back to its first row.
        viewModel.scrollToTop.observe(this) {
            expandOrCollapseItem(0)
            (sidebar_recycle_view.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                0,
                0
            )
        }
        sidebarAdapter.markToggle.observe(this) {
            it?.let {
                // An already marked entry is unmarked, otherwise a new tag row is written;
                // updateMarkState is called in both branches so the shown state follows the
                // change.
                if (it.marked.get()) {
                    // 移除标记
                    val info = it
                    // Example: uwid "42" gives id 42, while a null or non-numeric uwid falls back
                    // to 0.
                    val idx = (info.uwid ?: "0").toIntOrNull() ?: 0
                    BookmarkManager.deleteMarks(0, idx)
                    viewModel.updateMarkState(it)
                } else {
                    // 添加标记
                    val info = IndexTagInfo()
                    info.uwid = it.uwid
                    info.key = it.dictWord?.word
                    info.indexKey = it.indexParentKey
                    val currentTimeMillis = System.currentTimeMillis()
                    // Formats the current time in the device locale; the pattern has two spaces
                    // between the date and the time.
                    info.modify_time =
                        SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault()).format(
                            Date(currentTimeMillis)
                        )
                    // classify keeps the raw keyword, and parentName keeps the title parsed from
                    // the entry's parent key, or null when the entry has no parent key.
                    info.classify = viewModel.keyword.value
                    info.parentName = it.indexParentKey?.let { parentKey ->
                        viewModel.parseTitle(
                            parentKey
                        )
                    }
                    AppContainer.instance
                    // The whole IndexTagInfo is serialized and stored as JSON in the content
                    // column.
                    val content = Gson().toJson(info)
                    // A null or non-numeric uwid is stored with tag 0.
                    val tag = info.uwid?.toIntOrNull() ?: 0
                    val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                    // Writes are serialized on the UserTagDao object. Exceptions are only logged,
                    // and the mark state is updated only when the write does not fail.
                    synchronized(UserTagDao) {
                        try {
                            BaseApplication.databaseHelper.prepare()
                            val database: SQLiteDatabase? = BaseApplication.getDatabase(true)
                            // replace into overwrites a row that clashes with the table's
                            // constraints instead of failing; if getDatabase returns null, nothing
                            // is written, yet updateMarkState still runs.
                            database?.execSQL(
                                "replace into table_user_tag(uid,type,tag,content) VALUES(?,?,?,?);",
                                arrayOf<Any?>(uid, 0, tag, content)
                            )
                            viewModel.updateMarkState(it)
                        } catch (e: Exception) {
                            WelderexLogApi.exception(UserTagDao.tag, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a tap on the main list row at position; out-of-range positions and null items are
     * ignored. Rows of viewType 1, or viewType 0 whose first child has a non-empty uwid, only
     * refresh the sidebar. Other rows toggle open or closed in place, and opening first collapses
     * the last expanded row in list order.
     */
    fun expandOrCollapseItem(position: Int) {
        if (position >= 0 && (listAdapter.items?.size ?: 0) > position) {
            val item = listAdapter.getItem(position) ?: return
            val firstObj = CollectionUtils.firstOrNull(item.childList)
            val uwid = firstObj?.uwid
            if (item.viewType == 1
                || (item.viewType == 0 && !uwid.isNullOrEmpty())
            ) {
                // 更新子项列表
                val indexChildList = ArrayList<WordIndexV5Info>()
                // The sidebar list is the row's children with the first child's own children
                // inserted right after it; e.g. children [A, B] where A holds [a1, a2] give [A,
                // a1, a2, B], and A is marked expanded.
                indexChildList.addAll(item.childList)
                val firstChild = CollectionUtils.firstOrNull(item.childList)
                if (firstChild != null && firstChild.childList != null) {
                    CollectionUtils.firstOrNull(item.childList)?.isExpanded = true
                    indexChildList.addAll(
                        1,
                        firstChild.childList!!
                    )
                }
                // The highlight follows the tapped row's key, and childItems is replaced so the
                // bound sidebar shows the new list.
                listAdapter.highlightKey = item.indexKey
                listAdapter.notifyDataSetChanged()
                viewModel.childItems.value = indexChildList // 更新childItems
                listAdapter.notifyDataSetChanged()
                return
            }
            // 更新展开 or 收起的操作
            if (item.isExpanded) {
                // 需要收起
                val childItemList = listAdapter.items?.filter { f ->
                    f.indexParentKey != item.indexKey
                }
                // Collapsing drops every row whose parent key equals the tapped row's key; e.g.
                // expanded row K with children K1 to K3 goes back to the list without K1 to K3.
                listAdapter.submitList(childItemList)
                item.isExpanded = false
            } else {
                // 可能前一个item是展开着的，要收起以前的item!
                listAdapter.items?.findLast { f ->
                    f.isExpanded
                }?.let {
                    it.isExpanded = false
                    val childItemList = listAdapter.items?.filter { f ->
                        f.indexParentKey != it.indexKey
                    }
                    listAdapter.submitList(childItemList)
                }
                // 需要展开所有的孩子
                val insertPos = listAdapter.items?.indexOf(item) ?: position
                (listAdapter.items as ArrayList<WordIndexV5Info>).addAll(insertPos + 1, item.childList)
                // The sidebar shows the first child's children, with that list's first entry
                // expanded and its own children inserted after it as in the leaf case, and the
                // highlight moves to the first child's key; without grandchildren the sidebar is
                // left as it was.
                CollectionUtils.firstOrNull(item.childList)?.let {
                    it.childList?.let { childList ->
                        val indexChildList = ArrayList<WordIndexV5Info>()
                        indexChildList.addAll(childList)
                        CollectionUtils.firstOrNull(childList)?.childList?.let { grandChildList ->
                            CollectionUtils.firstOrNull(childList)?.isExpanded = true
                            indexChildList.addAll(1, grandChildList)
                        }

                        viewModel.childItems.value = indexChildList // 更新childItems
                        listAdapter.highlightKey = CollectionUtils.firstOrNull(item.childList)?.indexKey
                        listAdapter.notifyDataSetChanged()

                    }
                }

                item.isExpanded = true
                // 滚动到刚才点击的行的第一个
                (sidebar_recycle_view.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    insertPos,
                    0
                )
            }
            // One final refresh covers both the collapse and the expand paths, since the items
            // were changed in place.
            listAdapter.notifyDataSetChanged()
        }
    }
}
