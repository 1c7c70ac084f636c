package cn.telleto.android.digitize.widgets.dialog

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.DialogHelper2
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.PreferenceSetting
import welderex.hub.updateDialogCollection

/**
 * The user's word books of one kind (argument "extra_collection_type": 1 words, 5 sentences) to
 * put the entry "extra_collection_uwid" in. A tap adds it to that book, tells
 * [onResultListener] and closes; "new word book" adds a book to the list.
 */
class DialogAddCollection : BaseDialogFragment() {

    val collectionType: Int get() = arguments?.getInt("extra_collection_type", 1) ?: 1
    val appTypeDtype: Int by PreferenceSetting("095", 8215)
    var adapter: FolderAdapter? = null
    var onResultListener: (() -> Unit)? = null

    override fun getLayoutResId(): Int = R.layout.layout_dialog_add_collection

    override fun initView() {
        val list = rootView().findViewById<RecyclerView>(R.id.dialog_recycle_view)
        list.layoutManager = LinearLayoutManager(requireContext())
        adapter = FolderAdapter { addTo(it) }.also { list.adapter = it }
        launch { updateDialogCollection(this) }
        // A new book, named by the user, joins the list to be picked.
        rootView().findViewById<TextView>(R.id.add_collection_btn).setOnClickListener {
            DialogHelper2.showInputDialog(context, R.string.add_collection, R.string.category_add_cateName_isNull) { name ->
                if (name.isNotEmpty()) {
                    if (FavoriteCollectionRepo.createCategory(collectionType, name) == null) {
                        WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                    }
                    launch { updateDialogCollection(this) }
                }
            }
        }
    }

    private fun addTo(category: FavoriteCategory) {
        val uwid = arguments?.getString("extra_collection_uwid")
        launch {
            withContext(Dispatchers.IO) { FavoriteCollectionRepo.addCollectionWord2(collectionType, category.fid, uwid) }
            onResultListener?.invoke()
            resultCallback?.invoke(true)
            dismiss()
        }
    }

    /** One row a word book, by name; a tap goes to [onPick]. */
    class FolderAdapter(private val onPick: (FavoriteCategory) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var data: List<FavoriteCategory> = emptyList()

        fun setNewData(list: List<FavoriteCategory>?) {
            data = list ?: emptyList()
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 32, 48, 32) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = data[position]
            (holder.itemView as TextView).text = category.name
            holder.itemView.setOnClickListener { onPick(category) }
        }
    }

    /** Told true once the entry was put in the picked book (the word list's star). */
    var resultCallback: ((Boolean) -> Unit)? = null
}
