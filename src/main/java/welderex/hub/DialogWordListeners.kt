package welderex.hub

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.asr.api.WelderexAppSpeechApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A tap on a word row of the word dialog: opens the word's page ([type] names the dialog). */
class WordItemClickListener(private val dialog: DialogWordShowForChn, private val type: Int) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val uwid = adapter?.getItem(position) as? String ?: return
        (dialog.activity as? BaseActivity)?.openWordDetail(uwid, false)
        dialog.dismissAllowingStateLoss()
    }
}

/** A tap on a word row's sound icon: plays the word's recording (else its local audio) while the icon animates. */
class WordClickListener(
    private val word: DictWord,
    private val dialog: DialogWordShowForChn,
    private val type: Int,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val uwid = word.uwid ?: return
        val pron = word.dictPronList?.firstOrNull { !it.name.isNullOrEmpty() }
        val path = pron?.let { AppUrls.buildAudioUrl(it.lang, it.name) } ?: AudioStore.getAudioPath(uwid)
        val icon = v as? AudioImageView
        dialog.lifecycleScope.launch(Dispatchers.Main) {
            icon?.startPlayAnim()
            try {
                WelderexAppSpeechApi.getSharedAppAudioPlayer().play(type, path)
            } finally {
                icon?.stopPlayAnim()
            }
        }
    }
}

/** A tap on a word row's star: opens the add-to-collection dialog for the word; the row redraws after. */
class CollectClickListener(
    private val word: DictWord,
    private val holder: BaseViewHolder,
    private val dialog: DialogWordShowForChn
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val uwid = word.uwid ?: return
        ClipboardHelper.showAddCollection(dialog.activity, 1, uwid)
        dialog.adapter?.notifyItemChanged(holder.layoutPosition)
    }
}

/** Space below every row of a list but the last. */
class SpacesItemDecoration(context: Context, spaceDp: Float = 8f) : RecyclerView.ItemDecoration() {
    private val space = (spaceDp * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.bottom = if (position in 0 until count - 1) space else 0
    }
}
