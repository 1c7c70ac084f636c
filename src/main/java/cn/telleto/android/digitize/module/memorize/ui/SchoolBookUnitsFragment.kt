/*
 * Loads the units of one school book and lists them. loadData works out the book id and starts
 * loading the units on an IO coroutine in the unit view model's scope, which fills the list bound
 * in bindViews. A hardware back press navigates back. A row tap goes through
 * UnitNavigationListener to the word list of that unit.
 */
package cn.telleto.android.digitize.module.memorize.ui

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.databinding.FragmentSchoolBookUnitsBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BackClickListener
import welderex.hub.ChangeSourceClickListener
import welderex.hub.SchoolBookViewModel
import welderex.hub.SchoolBookUnitsAdapter
import welderex.hub.SchoolUnitPadViewModel
import welderex.hub.StartUnitsClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lists the units of one school book; the book comes from arguments or from the activity-scoped
 * SchoolBookViewModel.
 */
class SchoolBookUnitsFragment : BaseVmDbFragment<SchoolUnitPadViewModel, FragmentSchoolBookUnitsBinding>() {

    /**
     * The view model is scoped to the activity, so the book chosen on an earlier screen is visible
     * here.
     */
    private val viewModel: SchoolBookViewModel by lazy { activityViewModel(SchoolBookViewModel::class.java) }

    override fun onBackPressed(): Boolean {
        navigateBack()
        return true
    }

    private val adapter: SchoolBookUnitsAdapter by lazy {
        SchoolBookUnitsAdapter(requireContext()).apply {
            listener = UnitNavigationListener(this, this@SchoolBookUnitsFragment)
        }
    }

    override fun getLayoutId() = R.layout.fragment_school_book_units
    override fun observeData() {
        // If the binding has no toolbar config yet, the safe call leaves the title untouched.
        requireBinding().toolbarConfig?.title = requireViewModel().title
    }

    var bookId: String? = null
    override fun loadData() {
        // Priority: the "book_id" argument, then the book chosen in SchoolBookViewModel, then its
        // default selection.
        bookId = arguments?.getString("book_id") ?: viewModel.selectBookId ?: viewModel.defaultSelection
        WelderexLogApi.info(logTag(), "UnitDtype:$bookId")
        // With no usable id there is nothing to load, so the screen leaves at once.
        if (bookId.isNullOrEmpty()) { navigateBack(); return }
        val unitViewModel = requireViewModel()
        val unitDtype = bookId.toString()
        // The cast throws ClassCastException if bookMap is not a HashMap.
        val parentDataMap = viewModel.bookMap as HashMap<*, *>
        // Loading runs on Dispatchers.IO so the main thread stays free. viewModelScope cancels it
        // when the unit view model is cleared.
        unitViewModel.viewModelScope.launch(Dispatchers.IO) {
            unitViewModel.loadStudyBookUnits(unitDtype, parentDataMap)
        }
    }

    override fun bindViews() {
        requireBinding().run {
            // 设置数据绑定
            var toolbarConfig = BaseToolbarConfig()
            // The change-source button is added only while SchoolBookViewModel reports no
            // selection. The back listener is set in every case.
            if (!viewModel.hasSelect) {
                toolbarConfig.textBtnOne = getString(R.string.review_change_source)
                toolbarConfig.textBtnOneClick = ChangeSourceClickListener(this@SchoolBookUnitsFragment, 3)
            }
            toolbarConfig.backClickListener = BackClickListener(this@SchoolBookUnitsFragment, 3)
            setToolbarConfig(toolbarConfig)
            vm = requireViewModel()
            adapter = this@SchoolBookUnitsFragment.adapter
            btnUnitsStart.setOnClickListener(StartUnitsClickListener(this@SchoolBookUnitsFragment, 4))
        }
    }
}
