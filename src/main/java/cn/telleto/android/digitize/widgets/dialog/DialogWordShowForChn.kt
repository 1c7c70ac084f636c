/*
 * Shows a dialog for a list of word ids taken from the fragment arguments. The dialog has a header
 * text above a RecyclerView, and each row looks up one id through the activity-scoped
 * PadMainHomeViewModel. refreshContent picks the header state from the list. With ids, the first
 * id's word fills the phrase header and is passed to queryListener. With none, the no-result text
 * shows and the header shows key. In both cases the list goes to WordAdapter, whose convert
 * resolves each id again and fills the row's text, collect icon and click listeners.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.AudioAssets
import welderex.hub.CollectClickListener
import welderex.hub.DictTextProcessor
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.PadMainHomeViewModel
import welderex.hub.PreferenceDelegate
import welderex.hub.SpacesItemDecoration
import welderex.hub.Triple
import welderex.hub.WordClickListener
import welderex.hub.WordItemClickListener

@StabilityInferred(parameters = 0)
class DialogWordShowForChn : BaseDialogFragment(), View.OnClickListener {

    /**
     * Ids from the "extra_uwids" argument. Null makes refreshContent do nothing, and an empty list
     * selects the no-result state.
     */
    var wordIds: ArrayList<String>? = null
    /**
     * Text from the "extra_key" argument, shown in the phrase header only when wordIds is empty.
     */
    var key: String? = null

    var adapter: WordAdapter? = null

    /**
     * Receives the first word's word text, or its key when word is null, each time refreshContent
     * runs with a non-empty list.
     */
    var queryListener: QueryListener? = null

    /**
     * Scoped to the hosting activity, so the header lookup and every row lookup go through the
     * same view model instance.
     */
    val viewModel: PadMainHomeViewModel by activityViewModels()

    private val appTypeDtype: Int by PreferenceDelegate("095", 8215)

    override fun refreshContent() {
        // The ids come from arguments and the RecyclerView must exist in the root view before any
        // header or list update is made.
        if (wordIds == null || getRootView().findViewById<RecyclerView>(R.id.recycle_view) == null) return
        wordIds?.let {
            if (it.size > 0) {
                // Only the first id is looked up here. Example: for ids ["a","b"], if "a" resolves
                // to a word with word null and key "k", onQuery receives "k".
                val word: DictWord?
                word = viewModel.findWordAny(it[0])
                getRootView().findViewById<TextView>(R.id.tv_no_result).visibility = View.GONE
                // With results present, removing the listener leaves the hidden no-result text
                // without a click action.
                getRootView().findViewById<TextView>(R.id.tv_no_result).setOnClickListener(null)
                // If the first id resolves to no word, or to one with neither word nor key, the
                // query callback is skipped; the header switch and setNewData still run.
                val query = word?.word ?: word?.key
                if (query != null) queryListener?.onQuery(query)

                getRootView().findViewById<LinearLayout>(R.id.ll_header_word).visibility = View.GONE
                getRootView().findViewById<LinearLayout>(R.id.ll_header_phrase).visibility = View.VISIBLE
                getRootView().findViewById<AppCompatTextView>(R.id.tv_parse)
                    .setText(
                        WelderexAppStringApi.text2Html(word?.word)
                    )
            } else {
                getRootView().findViewById<TextView>(R.id.tv_no_result).visibility = View.VISIBLE
                getRootView().findViewById<LinearLayout>(R.id.ll_header_word).visibility = View.GONE
                getRootView().findViewById<LinearLayout>(R.id.ll_header_phrase).visibility = View.VISIBLE
                getRootView().findViewById<AppCompatTextView>(R.id.tv_parse)
                    .setText(WelderexAppStringApi.text2Html(key))
            }

            // Runs for both the empty and the non-empty case, so the rows always follow the
            // current ids; an empty list leaves no rows.
            adapter?.setNewData(it)
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        val width = resources.displayMetrics.widthPixels
        // Full display width, with the height wrapping the content.
        return Triple(width, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_word_show_chn
    }

    override fun initViews() {
        getRootView().findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener(this)


        getRootView().findViewById<RecyclerView>(R.id.recycle_view).layoutManager =
            LinearLayoutManager(context)
        // The adapter only exists after this point, so an earlier refreshContent would skip
        // setNewData through the null-safe call.
        adapter = WordAdapter()
        getRootView().findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        getRootView().findViewById<RecyclerView>(R.id.recycle_view).addItemDecoration(
            SpacesItemDecoration(requireContext())
        )
        // the asset holder instance is fetched before each font is applied
        AudioAssets.getInstance()
        getRootView().findViewById<AppCompatTextView>(R.id.tv_word).typeface =
            WelderexAppResApi.getTypefaceByName("font/song.ttf")
        AudioAssets.getInstance()
        getRootView().findViewById<AppCompatTextView>(R.id.tv_parse).typeface =
            WelderexAppResApi.getTypefaceByName("font/song.ttf")
        adapter?.setOnItemClickListener(WordItemClickListener(this, 1))

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_close -> {
                this.dismiss()
            }
        }
    }

    /**
     * Arguments are read before super.onCreate, so wordIds and key are already set when the base
     * class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            wordIds = arguments?.getStringArrayList("extra_uwids")
            key = arguments?.getString("extra_key")
        }

        super.onCreate(savedInstanceState)
    }


    inner class WordAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_layout_word_show_chn, null) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // Each row resolves its own id through the shared view model; the lookup in
            // refreshContent covers only the first id.
            val word = this@DialogWordShowForChn.viewModel.findWordAny(item)
            if (word == null) {
                // For an id with no word, the row shows only its layout position in the pinyin
                // field. Its other text, collect icon and click listeners are cleared.
                holder.setText(R.id.tv_pinyin, holder.layoutPosition.toString())
                holder.setText(R.id.tv_def, "")
                holder.setText(R.id.tv_fanti, "")
                holder.itemView.findViewById<ImageView>(R.id.iv_collect).setImageResource(R.drawable.ic_collect_unselect)
                holder.itemView.findViewById<ImageView>(R.id.iv_collect).setOnClickListener(null)
                holder.itemView.findViewById<AudioImageView>(R.id.play_sound).setOnClickListener(null)
                return
            }
            AudioAssets.getInstance()
            holder.setTypeface(R.id.tv_pinyin, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
            AudioAssets.getInstance()
            holder.setTypeface(R.id.tv_fanti, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
            AudioAssets.getInstance()
            holder.setTypeface(R.id.tv_def, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
            // Pinyin comes from the word's info entry first, then from the word's own field, then
            // falls back to an empty string.
            val pinyin = word.info?.pinyin ?: word.pinyin ?: ""
            holder.setText(R.id.tv_pinyin, pinyin)
            // If processDef returns null, an empty string is passed to text2Html instead.
            holder.setText(
                R.id.tv_def,
                WelderexAppStringApi.text2Html(DictTextProcessor.instance.processDef(word.def) ?: "")
            )
            holder.setText(R.id.tv_fanti, WelderexAppStringApi.text2Html(word.info?.fanyi ?: ""))
            holder.setGone(R.id.tv_fanti, !word.info?.fanyi.isNullOrEmpty())
            val collect = holder.itemView.findViewById<ImageView>(R.id.iv_collect)

            collect.setImageResource(
                if (FavoriteCollectionRepo.instance.isWordInCollection(item)) {
                    R.drawable.ic_collect_selected
                } else {
                    R.drawable.ic_collect_unselect
                }
            )
            // Both click listeners are set on every bind because rows are recycled. The no-word
            // branch above clears them for the same reason, so a reused row keeps no stale word.
            holder.itemView.findViewById<AudioImageView>(R.id.play_sound)
                .setOnClickListener(WordClickListener(word, this@DialogWordShowForChn, 2, holder))
            holder.itemView.findViewById<ImageView>(R.id.iv_collect)
                .setOnClickListener(CollectClickListener(word, holder, this@DialogWordShowForChn))
        }
    }

    /**
     * Single-method callback for the query text; because it is a fun interface, it can be assigned
     * as a lambda.
     */
    fun interface QueryListener {
        fun onQuery(word: String)
    }

    companion object {
        private val TAG by lazy { "DialogWordShowForChn" }
    }

    /** The same as [dismissCallback]. */
    var onDismissListener: (() -> Unit)?
        get() = dismissCallback
        set(value) {
            dismissCallback = value
        }
}
