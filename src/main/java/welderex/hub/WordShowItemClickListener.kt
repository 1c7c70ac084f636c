/*
 * Handles item clicks for two word lists; which list depends on the constructor used. Built with a
 * DialogWordShow, it reads the clicked string and asks the dialog's parent fragment to show that
 * word's detail. Built with an EnglishWordShowView, the dialog is null, so a click opens the word
 * detail on the activity and then runs the view's dismiss callback.
 */
package welderex.hub

import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.dialog.DialogWordShow
import com.chad.library.adapter.base.BaseQuickAdapter

internal class WordShowItemClickListener(
    private val dialog: DialogWordShow?
) : BaseQuickAdapter.OnItemClickListener {
    private var view: EnglishWordShowView? = null
    private var activity: FragmentActivity? = null

    /** A row of [EnglishWordShowView]: opens the word's page and closes the view. */
    constructor(view: EnglishWordShowView, activity: FragmentActivity?) : this(null) {
        this.view = view
        this.activity = activity
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        if (dialog == null) {
            val word = adapter?.getItem(position) as? DictWord ?: return
            // A missing item, an item that is not a DictWord, or a null or empty uwid ends the
            // click without opening or dismissing anything.
            val uwid = word.uwid?.takeIf { it.isNotEmpty() } ?: return
            (activity as? BaseActivity)?.openWordDetail(uwid, false)
            this.view?.dismissCallBack?.invoke()
            return
        }
        val currentItem = dialog.adapter?.getItem(position) as String?
        val wordDescFragment = dialog.parentFragment

        // The detail is shown only for a non-empty string, and only when the parent fragment is a
        // BaseFragment.
        if (!currentItem.isNullOrEmpty() && wordDescFragment is BaseFragment) {
            wordDescFragment.showWordDetail(currentItem)
        }
    }
}
