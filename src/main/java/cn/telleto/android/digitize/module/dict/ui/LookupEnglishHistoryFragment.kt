/*
 * Shows the English lookup history as a list, marks which entries are already collected, and lets
 * the user collect or delete entries. initViews builds the adapter, an empty-state view and the
 * click handlers, and onResume calls reloadData. reloadData reads up to 200 history rows and the
 * collected word uwids on IO threads, then gives both to the adapter on the main thread.
 * historyList holds those collected uwids and is shared with updateHistory, which keeps it and the
 * adapter in step after a word is collected or uncollected. The back arrow and the Edit button act
 * differently when the host is MainPadActivity or LookupHistoryActivity.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.adapter.LookupEnglishHistoryAdapter
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DbPreference
import welderex.hub.DialogHelper2
import welderex.hub.WordHistoryDao
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.WordSearchCacheViewModel
import kotlinx.android.synthetic.main.layout_list_empty.view.*
import kotlinx.android.synthetic.main.lookup_history_fragment.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import welderex.hub.LiveDataValue
import cn.telleto.android.digitize.module.home.ui.MainPadActivity

class LookupEnglishHistoryFragment: BaseFragment() {
    /**
     * The viewModels() delegate scopes this view model to the fragment and creates it on first
     * access through getViewModel.
     */
    private val viewModelDelegate by viewModels<WordSearchCacheViewModel>()
    var historyAdapter: LookupEnglishHistoryAdapter? = null
    /**
     * Holds collected word uwids, not history rows. It stays null until the first reloadData
     * finishes, and updateHistory edits it in place.
     */
    var historyList: MutableList<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.lookup_history_fragment
    }

    override fun initViews() {
        setupToolbar(true)
        historyAdapter = LookupEnglishHistoryAdapter("main_fragment", getViewModel())
        content_rv.adapter = historyAdapter
        content_rv.layoutManager = LinearLayoutManager(context)

        val empty = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, content_rv, false)
        empty.ll_empty_content_root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.base_bg_color))
        empty.iv_empty.setImageResource(R.drawable.ic_history_search)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        // setMargins and setPadding take raw pixels, so these gaps are not scaled by screen
        // density.
        params.setMargins(0, 200, 0, 0)
        empty.iv_empty.layoutParams = params
        empty.tv_empty.setText(R.string.no_history)
        empty.tv_empty.setPadding(0,50,0,0)
        historyAdapter?.setEmptyView(empty)
        // Guests get a login prompt and nothing else. An uncollected word goes straight into the
        // default collection unless that id is 99999. Every other case, including historyList
        // still being null (historyCollected is then null, not false), opens the add-collection
        // dialog instead.
        historyAdapter?.onItemClick = onItemClick@{ word ->
            if (!word.isNullOrEmpty()) {
                val isLogin = WelderexAppAccountApi.isLogin()
                if(!isLogin) {
                    DialogHelper2.showCommonDialogWithConfirm(context, null,
                        R.string.add_collection_after_sign_on, R.string.sign_on_now) { dialog, which ->
                        WelderexAppAccountApi.goToLoginPage(requireContext(), DC_MAIN_HISTORY_COLLECTION)
                    }
                    return@onItemClick
                }
                val historyCollected = historyList?.contains(word)
                // Reads the "default_scb_fid" preference, or 50001 when it was never set.
                val defaultCollectionFid by DbPreference("default_scb_fid", 50001)
                if (historyCollected == false) {
                    if(defaultCollectionFid != 99999){
                        FavoriteCollectionRepo.addCollectionWord2(1, defaultCollectionFid, word)
                        updateHistory(word)
                        return@onItemClick
                    }
                }
                val ft = DialogHelper2.showAddCollection(activity, 1, word)
                ft?.onResultListener = {
                    updateHistory(word)
                }
            }
        }
        historyAdapter?.onDeleteClick = { uwid ->
            deleteWord(uwid)
        }
        // Removes the history row, reloads the list, and posts a map with both page keys set to
        // true to pageState.checkedMap so its observers can react.
        historyAdapter?.onSelectClick = { uwid ->
            if (!uwid.isNullOrEmpty()) {
                getViewModel().removeHistory(uwid)
                reloadData()
                showToast(getString(R.string.delete_success))
                val mainMap = hashMapOf<String, Boolean>()
                mainMap["home_main_activity"] = true
                mainMap["suggestion_activity"] = true
                pageState?.checkedMap?.postValue(mainMap)
            } else {
                showToast(getString(R.string.delete_fail))
            }
        }

    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        reloadData()
    }

    override fun reloadData() {
        WelderexLogApi.info(logTag, "getData() gtype = ${getViewModel().gtype}")
        // Clears the stale ids at once; the list is replaced when the load below completes.
        historyList?.clear()
        launch(Dispatchers.Main) {
            val loadMsg = getString(R.string.loading)
            showLoading(loadMsg, true)
            // Each async is awaited right away, so the history query and the collection query run
            // one after the other, not in parallel.
            val historyData = async(Dispatchers.IO) {
                WordHistoryDao.queryHistory(0, 200, getViewModel().gtype.toString())
            }.await()

            // query collection words list
            val collectionWords = async(Dispatchers.IO) {
                // The cast gives a mutable list, which updateHistory later adds to and removes
                // from.
                FavoriteCollectionRepo.allCollectionWordUwids as MutableList<String>?
            }.await()
            historyList = collectionWords
            historyAdapter?.apply {
                val historyCollectionList = this@LookupEnglishHistoryFragment.historyList
                // collectedWords is replaced when null or empty and otherwise cleared in place.
                // addAll then copies the ids, so later changes to historyList reach the adapter
                // only through refreshWords.
                if (collectedWords.isNullOrEmpty()) {
                    collectedWords = arrayListOf()
                } else {
                    collectedWords?.clear()
                }
                if (!historyCollectionList.isNullOrEmpty()) {
                    collectedWords!!.addAll(historyCollectionList)
                }
                setNewData(historyData)
            }
            // Edit is offered only when at least one history row came back.
            setupToolbar(!historyData.isNullOrEmpty())
            hideLoading()
        }

    }

    /**
     * Re-checks the repository and changes historyList only when it disagrees. For example, a word
     * that is now collected but absent is added and the adapter refreshed; if it is already
     * present, nothing happens. Does nothing while historyList is null.
     */
    fun updateHistory(uwid: String?) {
        if(FavoriteCollectionRepo.isWordInCollection(uwid)) {
            val currentHistFids = historyList
            if(currentHistFids != null) {
                if(!currentHistFids.contains(uwid)) {
                    currentHistFids.add(uwid!!)
                    historyAdapter?.refreshWords(historyList)
                }
            }
        } else {
            val currentHistFids = historyList
            if(currentHistFids != null) {
                if(currentHistFids.contains(uwid)) {
                    currentHistFids.remove(uwid)
                    historyAdapter?.refreshWords(historyList)
                }
            }
        }
    }

    /**
     * Runs once from initViews and again after each load, so the listeners below are set again
     * each time.
     */
    fun setupToolbar(isShowRightIcon: Boolean) {
        tv_toolbar_title.text = getString(R.string.search_history_english)
        iv_back.visibility = View.VISIBLE
        tv_toolbar_left1.visibility = View.GONE
        if (isShowRightIcon) {
            tv_toolbar_right1.visibility = View.VISIBLE
            tv_toolbar_right1.text = getString(R.string.title_edit)
        } else {
            tv_toolbar_right1.visibility = View.GONE
        }
        iv_back.setOnClickListener{
            if (activity is MainPadActivity) getMainViewModel().showLookupHistory.postValue(LiveDataValue(false)) else activity?.finish()
        }
        tv_toolbar_right1.setOnClickListener {
           // Reloads before edit mode opens, so it starts from fresh data.
           reloadData()
           // Edit opens the select-and-delete page of the list
           if (activity is LookupHistoryActivity) (activity as LookupHistoryActivity).showEditFragment()
           else getMainViewModel().editModeEvent.postValue(LiveDataValue(true))
        }
    }

    fun getViewModel(): WordSearchCacheViewModel {
        return viewModelDelegate
    }


    companion object
}
