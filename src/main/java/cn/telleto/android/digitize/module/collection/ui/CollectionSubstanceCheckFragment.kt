package cn.telleto.android.digitize.module.collection.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSubstanceEditItemAdapter
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.CollectionSubstanceSubitemOne
import welderex.hub.CollectionSubstanceSubitemTitle
import welderex.hub.PreferenceDelegate

/**
 * The entries of one word book with a check mark each (the delete and move modes): the toolbar
 * selects all, and its right button ([actionTitle]) acts on the checked entries ([onAction]).
 */
abstract class CollectionSubstanceCheckFragment : BaseFragment(), View.OnClickListener {

    @JvmField
    var itemType: Int? = null

    @JvmField
    var itemId: Int? = null

    var itemName: String? = null

    var gtype: String? = null

    @JvmField
    var adapter: CollectionEnglishSubstanceEditItemAdapter? = null

    /** Set once entries were changed, so the book list reloads when this screen is left. */
    var isDataChanged = false

    /** Taken from the fragment's current store: a page shown again gets a new one, its old one was cleared. */
    val viewModel: CollectionViewModel
        get() = ViewModelProvider(this).get(CollectionViewModel::class.java)

    private val sortType: Int by PreferenceDelegate("048_2", 10012)

    /** The right toolbar button's title. */
    abstract val actionTitle: Int

    /** The right toolbar button was tapped with [items] listed. */
    abstract fun onAction(items: List<CollectionSubstanceSubitemOne>)

    override fun getLayoutId(): Int = R.layout.collection_substance_edit_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemType = arguments?.getInt("extra_item_type", 1) ?: 1
        itemId = arguments?.getInt("extra_item_id", 0)
        itemName = arguments?.getString("extra_item_name")
        gtype = arguments?.getString("extra_gtype")
    }

    override fun initViews() {
        adapter = CollectionEnglishSubstanceEditItemAdapter(itemType, viewModel, gtype ?: "8012")
        requireView().findViewById<RecyclerView>(R.id.content_rv).run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CollectionSubstanceCheckFragment.adapter
        }
        adapter?.onCheckedChange = { updateToolbar() }
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right1)?.setOnClickListener(this)
        requireView().findViewById<View>(R.id.iv_back)?.setOnClickListener(this)
        viewModel.collectionResult.observe(viewLifecycleOwner) { result ->
            val entries = ArrayList<CollectionSubstanceSubitemOne>()
            result.rows?.forEach { row ->
                (row as? CollectionSubstanceSubitemTitle)?.subItems?.let { entries.addAll(it) }
            }
            adapter?.setNewData(entries)
            updateToolbar()
        }
    }

    /** Each new view reads the entries: a page shown again is a new view with a new view model. */
    override fun initContent() {
        reload()
    }

    /** Reads the entries of the book again. */
    fun reload() {
        val id = itemId ?: return
        if (view == null) {
            return
        }
        viewModel.loadCollection(id, itemType ?: 1, sortType)
    }

    fun refresh() {
        reload()
    }

    private fun updateToolbar() {
        val checked = adapter?.data?.count { it.checked } ?: 0
        requireView().findViewById<TextView>(R.id.tv_toolbar_title)?.text = itemName
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1)?.setText(
            if (checked > 0 && checked == adapter?.data?.size) R.string.cancel_select_all else R.string.select_all
        )
        requireView().findViewById<TextView>(R.id.tv_toolbar_right1)?.setText(actionTitle)
    }

    override fun onClick(v: View?) {
        val items = adapter?.data ?: return
        when (v?.id) {
            R.id.tv_toolbar_left1 -> {
                val selectAll = items.any { !it.checked }
                items.forEach { it.checked = selectAll }
                adapter?.notifyDataSetChanged()
                updateToolbar()
            }
            R.id.tv_toolbar_right1 -> onAction(items)
            // back to the book's list, as the hosts' back key leads
            @Suppress("DEPRECATION")
            R.id.iv_back -> activity?.onBackPressed()
        }
    }

    companion object {
        /** The arguments both modes are opened with. */
        fun newArguments(itemType: Int, itemId: Int, itemName: String, gtype: String?): Bundle =
            Bundle().apply {
                putInt("extra_item_type", itemType)
                putInt("extra_item_id", itemId)
                putString("extra_item_name", itemName)
                putString("extra_gtype", gtype)
            }
    }
}
