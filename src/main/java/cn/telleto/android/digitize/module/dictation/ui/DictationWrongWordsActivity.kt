/*
 * Shows either the wrong-word list or a paged list of all words in an expandable recycler view,
 * and lets the user select words to correct. initViews reads the list type and builds a toolbar
 * whose right button either toggles edit mode or, inside edit or select mode, selects or clears
 * every item. loadData loads words on the IO dispatcher, and the wordList observer pushes them
 * into the adapter. Edit mode and select mode are separate view-model flags. The back key, the
 * toolbar button and exitSelectMode move between them and keep the adapter and the right-button
 * text in step.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.databinding.ActivityDictationWrongwordsBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dictation.adapter.DictationWrongExpandableAdapter
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import welderex.hub.DialogHelper2
import welderex.hub.DictationWrongWordsViewModel
import welderex.hub.DictationWrongExpandableItemClickListener
import welderex.hub.SelectableItem
import welderex.hub.WrongWordSoundClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DictationWrongWordsActivity : BaseVmDbActivity<DictationWrongWordsViewModel, ActivityDictationWrongwordsBinding>() {
  /** 列表类型 */
  var listType = 0

  /**
   * Built on first use in initViews, and each listener it registers receives this activity.
   */
  val adapter: DictationWrongExpandableAdapter by lazy {
    DictationWrongExpandableAdapter(this@DictationWrongWordsActivity).apply {
      selectListener = WrongListExpandListener(this@DictationWrongWordsActivity)
      listener =
        PinyinItemClickListener(this@DictationWrongWordsActivity)
      onItemChildClickListener =
        WrongWordSoundClickListener(this@DictationWrongWordsActivity, this)
      onItemClickListener =
        DictationWrongExpandableItemClickListener(this@DictationWrongWordsActivity)
    }
  }

  override fun initViews() {
    // A missing extra falls back to 0x00008872, the value treated as the wrong-word list. Any
    // other value gets the counted title and paged loading.
    listType = intent.getIntExtra("extra_list_type", 0x00008872)
    mDataBinding.let {
      it.vm = mViewModel
      val rightTitleLiveData = mViewModel.toolbarConfig
      val l = BaseToolbarConfig()

      if (listType == 0x00008872) {
        l.title.set(getString(R.string.dictation_wrong_title))
        l.textBtnOne = getString(R.string.title_edit)
        l.textBtnOneClick = View.OnClickListener { _ ->
          if (mViewModel.isEditMode.get() || mViewModel.isSelectMode.get()) {
            // 全选或取消全选
            val selectAll = mViewModel.selectAllState.get() == 0
            // selectAllState 0 means not all items are selected, so a tap selects every selectable
            // item and sets the state to 1. A tap at state 1 clears them and sets 0, and the
            // button text switches to match.
            mViewModel.dataList.forEach { item ->
              if (item is SelectableItem) {
                item.selected = selectAll
              }
            }
            mViewModel.selectAllState.set(if (selectAll) 1 else 0)
            adapter.notifyDataSetChanged()
            updateSelectAllButton()
          } else {
            toggleEditMode()
          }
        }
      } else {
        // The title shows the count passed by the caller, or 0 when the extra is absent.
        val count = intent.getIntExtra("extra_list_count", 0)
        l.title.set(getString(R.string.dictation_all_list_title, count.toString()))
        l.textBtnOne = getString(R.string.title_edit)
        l.textBtnOneClick = View.OnClickListener { _ ->
          if (mViewModel.isEditMode.get() || mViewModel.isSelectMode.get()) {
            // 全选或取消全选
            val selectAll = mViewModel.selectAllState.get() == 0
            mViewModel.dataList.forEach { item ->
              if (item is SelectableItem) {
                item.selected = selectAll
              }
            }
            mViewModel.selectAllState.set(if (selectAll) 1 else 0)
            adapter.notifyDataSetChanged()
            updateSelectAllButton()
          } else {
            toggleEditMode()
          }
        }
      }
      l.backClickListener = View.OnClickListener { _ -> onBackPressed() }
      // The same config object is later changed in place by setRightButtonText and
      // setRightButtonVisible.
      rightTitleLiveData.postValue(l)

      it.rvDictationWrongMainList.layoutManager = LinearLayoutManager(this@DictationWrongWordsActivity, LinearLayoutManager.VERTICAL, false)
      it.rvDictationWrongMainList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
      it.rvDictationWrongMainList.adapter = adapter

      it.btnDictationWrongStartSelect.setOnClickListener { _ ->
        // 进入选择模式
        mViewModel.isSelectMode.set(true)
        setRightButtonVisible(true)
        // Paging is switched off while selecting, and exitSelectMode switches it back on for the
        // paged list.
        adapter.setEnableLoadMore(false)
        adapter.editMode = true
        adapter.notifyDataSetChanged()
        updateSelectAllButton()
      }

      it.tvDictationWrongStartBtn.setOnClickListener { _ ->
        // 开始听写
        startActivity(Intent(this, DictationClientActivity::class.java).putExtra("dtype", 5011))
      }

      // The dialog's handler rewrites the selected words in the database and then reloads this
      // list.
      it.btnDictationWrongDelete.setOnClickListener { _ ->
        // 订正选中的错词
        DialogHelper2.showCommonDialog(this, getString(R.string.title_prompt), getString(R.string.delete_wrong_confirm_msg), getString(R.string.dialog_sure), DeleteWrongWordsDialogHandler(this))
      }
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_dictation_wrongwords
  }

  override fun loadData() {
    val type = listType
    // listType is copied first, so the coroutine uses the value as it was when this call ran.
    mViewModel.viewModelScope.launch(Dispatchers.IO) {
      mViewModel.loadWords(type)
    }
    // Only the paged list registers load-more, and each request loads the next batch on the IO
    // dispatcher.
    if (listType != 0x00008872) {
      adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
        mViewModel.viewModelScope.launch(Dispatchers.IO) {
          mViewModel.loadMoreWords()
        }
      }, mDataBinding.rvDictationWrongMainList)
    }
  }

  override fun observeViewModel() {
    mViewModel.wordList.observe(this, Observer {
      // Both lists replace the adapter data with the loaded words.
      adapter.setNewData(it)
      adapter.expandAll()
      adapter.loadMoreComplete()
      // An empty result hides the right button and closes the page, which is also how a list
      // emptied by correction ends.
      if (it.isEmpty()) {
        setRightButtonVisible(false)
        finishPage()
      } else {
        setRightButtonVisible(true)
      }
    })
  }

  /**
   * Outside edit and select mode this does nothing, so an edit label set elsewhere is left alone.
   */
  fun updateSelectAllButton() {
    if (mViewModel.isEditMode.get() || mViewModel.isSelectMode.get()) {
      // 更新右上角全选
      if (mViewModel.selectAllState.get() == 0) {
        var r = getString(R.string.select_all)
        setRightButtonText(r)
      } else {
        var r = getString(R.string.cancel_select_all)
        setRightButtonText(r)
      }
    }
  }

  fun exitSelectMode() {
    mViewModel.let { 
      // An empty list finishes the page, but the rest of the method still runs and resets the
      // selection state.
      if (it.dataList.isNullOrEmpty()) {
        finishPage()
      }
      it.dataList.forEach {
        if (it is SelectableItem) {
          it.selected = false
        }
      }
      mViewModel.selectAllState.set(0)
    }

    // The wrong-word list keeps its right button as the edit toggle, while the paged list hides
    // the button and resumes paging.
    if (mViewModel.isSelectMode.get()) {
      mViewModel.isSelectMode.set(false)
      if (listType == 0x00008872) {
        setRightButtonVisible(true)
        var r = getString(R.string.title_edit)
        setRightButtonText(r)
        adapter.notifyDataSetChanged()
      } else {
        setRightButtonVisible(false)
        adapter.setEnableLoadMore(true)
      }

      adapter.editMode = false
      adapter.notifyDataSetChanged()
      mViewModel.selectedItems.clear()
    }

    // Edit mode is left through toggleEditMode, which flips the flag off and updates the adapter.
    if (mViewModel.isEditMode.get()) {
      // 退出编辑模式
      toggleEditMode()
      var r = getString(R.string.title_edit)
      setRightButtonText(r)
      adapter.notifyDataSetChanged()
    }

    updateSelectAllButton()
  }

  fun setRightButtonText(text: String) {
    // The config is changed in place and reposted, so its observers redraw with the new text.
    mViewModel.toolbarConfig.value?.textBtnOne = text
    mViewModel.toolbarConfig.postValue(mViewModel.toolbarConfig.value)
  }

  fun toggleEditMode() {
    // Selections are cleared only when entering edit mode, not when leaving it.
    if (!mViewModel.isEditMode.get()) {
      mViewModel.selectedItems.clear()
    }
    mViewModel.isEditMode.set(!mViewModel.isEditMode.get())
    adapter.editMode = mViewModel.isEditMode.get()
    adapter.notifyDataSetChanged()
    // 根据加载的数据更新全选按钮状态
    updateSelectAllButton()
  }

  fun setRightButtonVisible(isVisible: Boolean) {
    mViewModel.toolbarConfig.value?.rightBtnContentVisible?.set(isVisible)
    mViewModel.toolbarConfig.postValue(mViewModel.toolbarConfig.value)
  }

  /**
   * The back key first leaves select or edit mode, and it closes the page only when neither mode
   * is on.
   */
  override fun onBackPressed() {
    // 处于选择或编辑模式时，返回键退出该模式
    if (mViewModel.isSelectMode.get() || mViewModel.isEditMode.get()) {
      exitSelectMode()
      return
    }
    super.onBackPressed()
  }

  companion object {
    /** Read (unused) by the shared click handlers. */
    const val STABLE = 0
  }
}
