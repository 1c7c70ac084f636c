/*
 * A closable panel that lists dictionary words in a RecyclerView. Construction inflates the layout
 * and wires up the adapter, the divider, the empty view and item clicks. Later, showSearchTitles
 * fills the list from word ids that are looked up off the main thread. The close button hands
 * control to whichever dismiss callback is set.
 */
package welderex.hub

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dict.adapter.OcrClickWordShowListAdapter
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.android.synthetic.main.layout_view_english_word_show_common.view.*
import kotlinx.coroutines.CoroutineScope

class EnglishWordShowView(activity: FragmentActivity) : FrameLayout(activity), View.OnClickListener {

    var wordListener: WordAudioViewModel? = null

    var dismissCallBack: (() -> Unit)? = null

    var coroutineScope: CoroutineScope? = null

    private var appTypeDtype: Int by PreferenceDelegate("095", 8215)

    val adapter: OcrClickWordShowListAdapter? = OcrClickWordShowListAdapter(wordListener, dismissCallBack)

    init {
        // The layout must be inflated first, because recycle_view and iv_close below are looked up
        // among this view's inflated children.
        inflate(activity, R.layout.layout_view_english_word_show_common, this)
        recycle_view.layoutManager = LinearLayoutManager(activity)
        recycle_view.adapter = adapter
        recycle_view.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        // The empty state shows only its text, in the hint colour, with the image hidden.
        adapter?.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.layout_list_empty, recycle_view, false)?.apply {
            findViewById<TextView>(R.id.tv_empty)?.setTextColor(ContextCompat.getColor(BaseApplication.get(), R.color.font_color_hint))
            findViewById<ImageView>(R.id.iv_empty)?.visibility = View.GONE
        })
        adapter?.setOnItemClickListener(WordShowItemClickListener(this, activity))
        iv_close.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_close -> {
                // When no dismiss callback has been set, tapping close does nothing.
                dismissCallBack?.invoke()
            }
        }
    }

    companion object {
        private val TAG by lazy { EnglishWordShowView::class.java.simpleName }
    }

    /**
     * The var coroutineScope already generates a JVM setter named setCoroutineScope with this
     * signature, so renaming this method avoids a platform declaration clash; the same applies to
     * useDismissCallBack.
     */
    @JvmName("useCoroutineScope")
    fun setCoroutineScope(scope: CoroutineScope?) {
        coroutineScope = scope
    }

    @JvmName("useDismissCallBack")
    fun setDismissCallBack(callBack: (() -> Unit)?) {
        dismissCallBack = callBack
    }

    /** The view [id] inside this view. */
    fun findCachedView(id: Int): View? = findViewById(id)

    /** Lists the words [ids] (looked up in the installed dictionaries) through [listener]. */
    suspend fun showSearchTitles(ids: List<String>, listener: WordAudioViewModel?) {
        wordListener = listener
        adapter?.spanProvider = listener
        // Lookups run on the IO dispatcher, and any id with no matching word is dropped. The
        // adapter data is then replaced back on the caller's context.
        val words = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            ids.mapNotNull { WordLookup.findWordAny(it, 0) }
        }
        adapter?.setNewData(words.toMutableList())
    }
}
