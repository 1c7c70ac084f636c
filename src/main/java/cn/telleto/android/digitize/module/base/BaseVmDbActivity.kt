package cn.telleto.android.digitize.module.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welderex.framework.base.bindingOf
import com.welderex.framework.base.typeArgumentOf

/**
 * Activity with a view model [VM] (of this activity, created on first use) and the data binding
 * [DB] of the layout that BaseActivity sets as content.
 */
abstract class BaseVmDbActivity<VM : ViewModel, DB : ViewDataBinding> : BaseActivity() {

    val mViewModel: VM by lazy { ViewModelProvider(this)[typeArgumentOf<VM>(this, ViewModel::class.java)] }

    val vm: VM
        get() = mViewModel

    val viewModel: VM
        @JvmName("viewModelValue") get() = mViewModel

    fun getViewModel(): VM = mViewModel

    fun getActiveViewModel(): VM = mViewModel

    lateinit var binding: DB
        private set

    val mDataBinding: DB
        get() = binding

    open fun initNavGraph() {}

    open fun observeViewModel() {}

    open fun observeData() {}

    open fun loadReadPlan() {}

    /** Runs first when the view is set up, before the other view hooks. */
    open fun onPrepare() {}

    override fun initView() {
        onPrepare()
        super.initView()
        initNavGraph()
        observeViewModel()
    }

    /** Observes before loading, also for pages with their own initView (DictationWorkListActivity). */
    override fun initData() {
        observeData()
        super.initData()
        loadReadPlan()
    }

    override fun setContentView(layoutResID: Int) {
        val view = layoutInflater.inflate(layoutResID, null)
        super.setContentView(view)
        binding = bindingOf<DB>(this, view).also { it.lifecycleOwner = this }
    }
}
