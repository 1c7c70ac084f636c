/*
 * Shows up to 200 stored history words in a list where the user can mark entries, select or clear
 * all of them, and delete the marked ones after a confirmation dialog. initViews attaches the
 * adapter and calls loadData, which reads the history on the IO dispatcher and hands it to the
 * adapter on the main thread after resetting the selection. The adapter's selectedMap, keyed by
 * word, is the state shared by the list and the toolbar handlers. The right toolbar button's label
 * records whether the next tap selects or clears every entry.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.adapter.LookupEnglishHistoryAdapter
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.log.api.WelderexLogApi

import welderex.hub.DeleteHistoryListener
import welderex.hub.DialogHelper2
import welderex.hub.WordHistoryDao
import welderex.hub.LiveDataValue
import welderex.hub.WordSearchCacheViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LookupEnglishHistoryEditFragment : BaseFragment(), View.OnClickListener {

    /**
     * Views already found, keyed by id, so the repeated toolbar updates in showEditToolbar skip
     * findViewById.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    private val historyViewModel by viewModels<WordSearchCacheViewModel>()

    /**
     * Created on first use with this fragment's view model, and its onClear is a
     * SelectAllTextUpdater bound to this fragment and adapter.
     */
    private val historyAdapter: LookupEnglishHistoryAdapter by lazy {
        LookupEnglishHistoryAdapter("edit_fragment", getViewModel()).apply {
            onClear = SelectAllTextUpdater(this@LookupEnglishHistoryEditFragment, this)
        }
    }

    override fun loadData() {
        // Does nothing while the fragment is not visible, including the call made from initViews.
        if (!isVisible) {
            return
        }
        WelderexLogApi.info(getLogTag(), "getData() gtype = ${getViewModel().getGtype()}")
        launch(Dispatchers.Main) {
            // The query runs off the main thread and the coroutine suspends on await, so the
            // adapter is only changed on Main; gtype is passed as a string.
            val data = async(Dispatchers.IO) {
                WordHistoryDao.queryHistory(0, 200, "${getViewModel().getGtype()}")
            }.await()
            getAdapter()?.apply {
                // Each reload starts with nothing selected: a null or empty map is replaced by a
                // new one, otherwise the existing map is cleared in place.
                if (selectedMap.isNullOrEmpty()) {
                    selectedMap = HashMap()
                } else {
                    selectedMap?.clear()
                }
                setNewData(data)
                notifyDataSetChanged()
            }
        }
    }

    fun getAdapter(): LookupEnglishHistoryAdapter {
        return historyAdapter
    }

    fun getViewModel(): WordSearchCacheViewModel {
        return historyViewModel
    }

    fun showEditToolbar(rightText: String) {
        findCachedView<TextView>(R.id.tv_toolbar_title).text = getString(R.string.search_history_english)
        findCachedView<ImageView>(R.id.iv_back).visibility = View.GONE
        findCachedView<TextView>(R.id.tv_toolbar_left1).visibility = View.VISIBLE
        findCachedView<TextView>(R.id.tv_toolbar_left1).text = getString(R.string.title_cancel)
        findCachedView<TextView>(R.id.tv_toolbar_right1).visibility = View.VISIBLE
        findCachedView<TextView>(R.id.tv_toolbar_right1).text = rightText
        findCachedView<TextView>(R.id.tv_toolbar_right2).visibility = View.VISIBLE
        findCachedView<TextView>(R.id.tv_toolbar_right2).text = getString(R.string.title_delete)
        findCachedView<TextView>(R.id.tv_toolbar_right2).setTextColor(getColorById(R.color.theme_color))
        findCachedView<TextView>(R.id.tv_toolbar_left1).setOnClickListener(this)
        findCachedView<TextView>(R.id.tv_toolbar_right1).setOnClickListener(this)
        findCachedView<TextView>(R.id.tv_toolbar_right2).setOnClickListener(this)
    }

    override fun initViews() {
        findCachedView<RecyclerView>(R.id.content_rv).adapter = getAdapter()
        findCachedView<RecyclerView>(R.id.content_rv).layoutManager = LinearLayoutManager(context)
        loadData()
    }


    override fun getLayoutResId() = R.layout.lookup_history_fragment

    override fun initToolbar() {
        showEditToolbar(getString(R.string.select_all))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_toolbar_left1 -> {
                // Cancel leaves edit mode through the host: on MainPadActivity it posts false to
                // showHistoryEditEvent, in LookupHistoryActivity it switches to the English
                // fragment and reloads it, and with any other host the tap has no effect.
                when (activity) {
                    is MainPadActivity -> {
                        getMainViewModel().showHistoryEditEvent.postValue(LiveDataValue(false))
                    }
                    is LookupHistoryActivity -> {
                        (activity as LookupHistoryActivity).apply {
                            showEnglishFragment()
                            lookupEnglishFragment?.loadData()
                        }
                    }
                }
            }
            R.id.tv_toolbar_right2 -> {
                // Only entries whose value is true count; for {a=true, b=false, c=true} the count
                // is 2 and the list is [a, c].
                var selectedCount = 0
                val str = ArrayList<String>()
                getAdapter()?.selectedMap?.forEach { (key, value) ->
                    if (value) {
                        selectedCount++
                        str.add(key)
                    }

                }
                if (selectedCount == 0) {
                    showToast(getString(R.string.delete_history_hint))
                } else {
                    // Nothing is deleted here: the chosen words and this fragment go to
                    // DeleteHistoryListener, which is handed to the confirm dialog.
                    DialogHelper2.showCommonDialogWithConfirm(context,
                        null,
                        R.string.is_delete_search_history,
                        R.string.title_confirm,
                        DeleteHistoryListener(str, this))
                }

            }
            R.id.tv_toolbar_right1 -> {
                // While the label reads select-all, every word is set to true and the label
                // becomes cancel-select-all; otherwise every non-null word is set to false and the
                // label goes back to select-all.
                if (findCachedView<TextView>(R.id.tv_toolbar_right1).text == getString(R.string.select_all)) {
                    val m = HashMap<String, Boolean>()
                    getAdapter().data.forEach {
                        m[it] = true
                    }
                    getAdapter()?.selectedMap = m
                    getAdapter()?.notifyDataSetChanged()
                    showEditToolbar(getString(R.string.cancel_select_all))
                } else {
                    val m = HashMap<String, Boolean>()
                    getAdapter().data.forEach {
                        it?.run { m[it] = false }
                    }
                    getAdapter()?.selectedMap = m
                    getAdapter()?.notifyDataSetChanged()
                    showEditToolbar(getString(R.string.select_all))
                }
            }
        }
    }

    // Finds a view in this fragment's layout and remembers it by id
    @Suppress("UNCHECKED_CAST")
    @JvmName("findCachedViewAs") private fun <T : View> findCachedView(id: Int): T {
        var view = viewCache[id]
        // An id that is not found is not cached, so a later call searches the view again.
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed so a recreated layout is looked up afresh rather
        // than through the old views.
        viewCache.clear()
    }
}
