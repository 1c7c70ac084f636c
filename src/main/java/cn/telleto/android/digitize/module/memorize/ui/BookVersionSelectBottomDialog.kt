/*
 * Shows the available book versions in a bottom sheet and keeps the highlighted row in step with
 * the activity-scoped SchoolBookViewModel. bindViews attaches the view model and adapter to the
 * layout, and refreshAdapter fills the rows from bookVersions. The selected position lives in the
 * view model's selectedVersion. A row tap goes through VersionSelectListener, which writes that
 * value, and versionCallback copies it back into the adapter. The callback is registered in
 * addDataListeners and removed in onDestroy.
 */
package cn.telleto.android.digitize.module.memorize.ui

import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.databinding.FragmentDialogBookVersionSelectBinding
import cn.telleto.android.digitize.module.base.BaseVmDbBottomDialogFragment
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.AddCollectionClickListener
import welderex.hub.ClickActionListener2
import welderex.hub.SchoolBookViewModel
import welderex.hub.VersionSelectAdapter
import welderex.hub.WordAudioViewModel

class BookVersionSelectBottomDialog : BaseVmDbBottomDialogFragment<WordAudioViewModel, FragmentDialogBookVersionSelectBinding>() {

    // Activity-scoped view model, the provider is cached in the base class
    val viewModel: SchoolBookViewModel by lazy {
        // The provider is created from the hosting activity only on first use, so later lookups
        // reuse it and get the same SchoolBookViewModel instance that other screens share.
        if (activityViewModelProvider == null) {
            activityViewModelProvider = ViewModelProvider(requireActivity())
        }
        activityViewModelProvider?.get(SchoolBookViewModel::class.java)!!
    }

    val adapter by lazy {
        VersionSelectAdapter(requireContext()).apply {
            // Row taps are routed to VersionSelectListener, which needs both this adapter and the
            // dialog.
            listener = VersionSelectListener(this, this@BookVersionSelectBottomDialog)
        }
    }

    override fun getLayoutId() = R.layout.fragment_dialog_book_version_select

    override fun addDataListeners() {
        viewModel.selectedVersion.addOnPropertyChangedCallback(versionCallback)
    }

    private val versionCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            adapter.apply {
                // selectedVersion may change from outside this dialog, so the highlight is reset
                // from it and every row is redrawn.
                selectedPosition = viewModel.selectedVersion.get()
            }.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        // The view model outlives this dialog, so the callback must be removed here or it would
        // keep redrawing a destroyed dialog's adapter.
        viewModel.selectedVersion.removeOnPropertyChangedCallback(versionCallback)
        super.onDestroy()
    }

    override fun refreshAdapter() {
        adapter.apply {
            // toMutableList gives the adapter its own copy. If bookVersions holds no value yet,
            // dataList becomes null.
            dataList = viewModel.bookVersions.value?.toMutableList()
            selectedPosition = viewModel.selectedVersion.get()
        }.notifyDataSetChanged()
    }

    override fun bindViews() {
        requireBinding().run {
            vm = viewModel
            adapter = this@BookVersionSelectBottomDialog.adapter
            ivDialogClose.setOnClickListener(AddCollectionClickListener(this@BookVersionSelectBottomDialog, 4))
            btnVersionSure.setOnClickListener(ClickActionListener2(this@BookVersionSelectBottomDialog, 4))
            // An empty title keeps the text the layout already shows, so title must be set before
            // the views are bound.
            if (title.isNotEmpty()) tvDialogTitle.text = title
        }
    }

    var selectionCallback: ((StudyBookEntity) -> Unit)? = null
    var title: String = ""
}
