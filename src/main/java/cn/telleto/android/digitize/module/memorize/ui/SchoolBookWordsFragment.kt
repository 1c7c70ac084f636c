/*
 * Lists the words of one book unit, whose id and name arrive as navigation arguments. bindViews
 * reads those arguments, sets up the toolbar and adapter, and picks a layout manager. loadData
 * then loads the words on an IO coroutine in the view model's scope. The same load runs again
 * whenever the app view model's contentChanged emits. On rotation the layout manager is rebuilt,
 * so the column count follows the device and orientation.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentSchoolBookWordsBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BookWordsAdapter
import welderex.hub.DeviceUtils
import welderex.hub.SchoolBookViewModel
import welderex.hub.NavigateUpClickListener
import welderex.hub.UnitSelectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SchoolBookWordsFragment : BaseVmDbFragment<UnitSelectViewModel, FragmentSchoolBookWordsBinding>() {

    /**
     * Assigned by updateLayoutManager. Touching it before bindViews has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutManager: LinearLayoutManager
    var bookName: String? = null
    var bookId: String? = null
    private val adapter: BookWordsAdapter by lazy { BookWordsAdapter(activity as BaseActivity, requireViewModel()) }
    private val memorizeViewModel: SchoolBookViewModel by lazy { activityViewModel(SchoolBookViewModel::class.java) }

    override fun onBackPressed(): Boolean {
        requireNavController().navigateUp()
        return true
    }

    override fun getLayoutId() = R.layout.fragment_school_book_words

    override fun observeData() {
        // Any content change reloads the words of the same book id. Nothing happens while bookId
        // is still null.
        appViewModel().contentChanged.observe(this, Observer {
            bookId?.also {
                requireViewModel().also { vm ->
                    vm.selectUnitDtype = it
                    vm.viewModelScope.launch(Dispatchers.IO) {
                        vm.loadBookWords(it)
                    }
                }
            }
        })
    }

    override fun bindViews() {
        // The arguments are read here rather than in loadData, so loadData depends on bindViews
        // having run first.
        bookName = arguments?.getString("book_name")
        bookId = arguments?.getString("book_id")
        // 设置数据绑定
        requireBinding().run {
            var toolbarConfig = BaseToolbarConfig()
            toolbarConfig.title.set(bookName)
            toolbarConfig.backClickListener = NavigateUpClickListener(this@SchoolBookWordsFragment, 2)
            setToolbarConfig(toolbarConfig)
            vm = requireViewModel()
            adapter = this@SchoolBookWordsFragment.adapter
            // Inside MainPadActivity the toolbar is hidden; the back listener set above is still
            // attached but not visible.
            if (activity is MainPadActivity) {
                toolBarBinding.root.visibility = View.GONE
            }
        }
        updateLayoutManager()
    }
    fun updateLayoutManager() {
        // Pad in landscape: 3 columns when itemCache is false, otherwise 2. Other landscape: 2 or
        // 1. Portrait: a single-column list. If itemCache has no value, it is not false, so a
        // landscape pad gets 2 columns.
        if (DeviceUtils.isPad(BaseApplication.Companion) && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager = GridLayoutManager(context, if (appViewModel().itemCache.value == false) 3 else 2)
        } else if (BaseApplication.getApplication2().isLandscape()){
            layoutManager = GridLayoutManager(context, if (appViewModel().itemCache.value == false) 2 else 1)
        } else {
            layoutManager = LinearLayoutManager(context)
        }
        requireBinding().rvBookUnits.layoutManager = layoutManager
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The rotation has already been applied to resources, so the orientation check inside
        // updateLayoutManager sees the new value.
        updateLayoutManager()
    }

    override fun loadData() {
        WelderexLogApi.error(logTag(), "教材单词列表：$bookId")
        // A missing "book_id" argument skips loading entirely, and the list stays empty.
        bookId?.also {
            requireViewModel().also { vm ->
                vm.selectUnitDtype = it
                vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.loadBookWords(it)
                }
            }
        }

    }
}
