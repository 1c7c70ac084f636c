package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welderex.framework.base.typeArgumentOf

/**
 * Bottom sheet with a view model [VM] (of this sheet, created on first use) and the data binding
 * [DB] of its layout [getLayoutId]. When the view is created the binding is made, then
 * [bindViews] and [addDataListeners] run; [refreshAdapter] runs each time the sheet is shown.
 * [activityViewModelProvider] caches the host activity's provider for subclasses.
 */
abstract class BaseVmDbBottomDialogFragment<VM : ViewModel, DB : ViewDataBinding> : BottomSheetDialogFragment() {

    var activityViewModelProvider: ViewModelProvider? = null

    val mViewModel: VM by lazy { ViewModelProvider(this)[typeArgumentOf<VM>(this, ViewModel::class.java)] }

    private var binding: DB? = null

    fun requireBinding(): DB =
        binding ?: throw IllegalStateException("binding is only available between onCreateView and onDestroyView")

    abstract fun getLayoutId(): Int

    open fun bindViews() {}

    open fun addDataListeners() {}

    open fun refreshAdapter() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val db = DataBindingUtil.inflate<DB>(inflater, getLayoutId(), container, false)
        binding = db
        return db.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.lifecycleOwner = viewLifecycleOwner
        bindViews()
        addDataListeners()
    }

    override fun onStart() {
        super.onStart()
        refreshAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
    }
}
