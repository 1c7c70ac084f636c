package welderex.hub

import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.dialog.DialogWordShow
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A tap on a word row. Of [EnglishWordShowView]: opens the word's page and closes the view. Of
 * [DialogWordShow] (the first-commit form, src/main/java/welderex/hub/WordShowItemClickListener.kt):
 * the row's entry name opens in the dialog's parent fragment.
 */
class WordShowItemClickListener private constructor(
    private val view: EnglishWordShowView?,
    private val activity: FragmentActivity?,
    private val dialog: DialogWordShow?
) : BaseQuickAdapter.OnItemClickListener {

    constructor(view: EnglishWordShowView, activity: FragmentActivity) : this(view, activity, null)

    constructor(dialog: DialogWordShow) : this(null, null, dialog)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, itemView: View?, position: Int) {
        if (dialog != null) {
            // The item is read from the dialog's own adapter, not from the adapter passed in.
            val currentItem = dialog.adapter?.getItem(position) as String?
            val wordDescFragment = dialog.parentFragment
            // Null or empty items are ignored, and so is a parent that is not a BaseFragment.
            if (!currentItem.isNullOrEmpty() && wordDescFragment is BaseFragment) {
                wordDescFragment.showWordDetail(currentItem)
            }
            return
        }
        val word = adapter?.getItem(position) as? DictWord ?: return
        val uwid = word.uwid?.takeIf { it.isNotEmpty() } ?: return
        (activity as? BaseActivity)?.openWordDetail(uwid, false)
        view?.dismissCallBack?.invoke()
    }
}
