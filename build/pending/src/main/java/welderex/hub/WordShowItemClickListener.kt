package welderex.hub

import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.BaseQuickAdapter

/** A tap on a word row of [EnglishWordShowView]: opens the word's page and closes the view. */
class WordShowItemClickListener(
    private val view: EnglishWordShowView,
    private val activity: FragmentActivity
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, itemView: View?, position: Int) {
        val word = adapter?.getItem(position) as? DictWord ?: return
        val uwid = word.uwid?.takeIf { it.isNotEmpty() } ?: return
        (activity as? BaseActivity)?.openWordDetail(uwid, false)
        view.dismissCallBack?.invoke()
    }
}
