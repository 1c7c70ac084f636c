/*
 * Shows a dialog that looks up a search text passed in the fragment arguments and lists the
 * matching dictionary entries. onCreate reads the text from the "extra_key" argument. initViews
 * wires the close button and the list, then queries WordAudioViewModel.findEntries with the view
 * model's dictType. An empty result shows a tappable no-result message. Otherwise the first entry
 * fills either a single-character header or a phrase header, and WordAdapter binds each entry key
 * to a row by looking it up again through the same view model.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.widgets.FontTextView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.App
import welderex.hub.DictTextProcessor
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.Triple
import welderex.hub.WordActionClickListener
import welderex.hub.WordAudioViewModel
import welderex.hub.WordShowItemClickListener

class DialogWordShow: BaseDialogFragment(), View.OnClickListener {

    companion object {
        init {
            lazy { "DialogWordShow" }
        }
    }

    /**
     * Filled in onCreate from the "extra_key" argument; it must be non-null by the time initViews
     * runs, because initViews dereferences it with !! and would throw otherwise.
     */
    private var searchWord: String? = null
    var adapter: WordAdapter? = null
    /**
     * Fragment-scoped view model delegate; the instance is created on first access to value, which
     * happens in initViews or in a row bind.
     */
    private val viewModelLazy: Lazy<WordAudioViewModel>

    init {
        viewModelLazy = viewModels()
    }

    override fun onPrepareShow() {

    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_word_show
    }

    override fun initViews() {
        rootView.findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener(this)
        rootView.findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(context)
        adapter = WordAdapter()
        rootView.findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        rootView.findViewById<RecyclerView>(R.id.recycle_view).addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        App.getInstance(context)
        rootView.findViewById<AppCompatTextView>(R.id.tv_word).typeface = WelderexAppResApi.getTypefaceByName("font/song.ttf")
        App.getInstance(context)
        rootView.findViewById<AppCompatTextView>(R.id.tv_parse).typeface = WelderexAppResApi.getTypefaceByName("font/song.ttf")
        // The whole lookup and header setup runs only when the recycler view is found, and the
        // adapter data is set inside that block.
        searchWord!!.let { searchName ->
            rootView.findViewById<RecyclerView>(R.id.recycle_view)?.let {
                // The result is a list of entry keys typed as Any; each element is cast to String
                // in WordAdapter.convert.
                val resultWord = WordAudioViewModel.findEntries(viewModelLazy.value.dictType, searchName)
                if (resultWord.isNullOrEmpty()) {
                    rootView.findViewById<LinearLayout>(R.id.ll_header_word).visibility = View.GONE
                    rootView.findViewById<LinearLayout>(R.id.ll_header_phrase).visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.tv_no_result).visibility = View.VISIBLE
                    // The echoed text is capped at 30 characters, for example a 35-character input
                    // shows its first 30 characters plus "..." (33 in all), while 30 or fewer are
                    // shown unchanged.
                    val seeSearchWord = if (searchName.length > 30) {
                        searchName.substring(0, 30) + "..."
                    } else {
                        searchName
                    }
                    // The string resource is run through text2Html, so markup in it is rendered
                    // around the echoed word.
                    rootView.findViewById<TextView>(R.id.tv_no_result).text = WelderexAppStringApi.text2Html(getString(R.string.word_show_no_result, seeSearchWord))
                    rootView.findViewById<TextView>(R.id.tv_no_result).setOnClickListener {
                        dismissAllowingStateLoss()
                    }
                } else {
                    // Header details come only from the first result; findWordAny may return null,
                    // so every header field below reads it through safe calls.
                    val dw = viewModelLazy.value.findWordAny(resultWord[0])
                    rootView.findViewById<TextView>(R.id.tv_no_result).visibility = View.GONE
                    // Clears the dismiss-on-tap handler so a hidden message view keeps no click
                    // action.
                    rootView.findViewById<TextView>(R.id.tv_no_result).setOnClickListener(null)
                    // A one-character search gets the character header, with level, stroke,
                    // radical and structure lines. Each line is hidden when its field is null or
                    // empty, but its text is still set from the format string.
                    if (searchName.length == 1) {
                        rootView.findViewById<LinearLayout>(R.id.ll_header_word).visibility = View.VISIBLE
                        rootView.findViewById<LinearLayout>(R.id.ll_header_phrase).visibility = View.GONE
                        rootView.findViewById<AppCompatTextView>(R.id.tv_word).text = dw?.key
                        rootView.findViewById<TextView>(R.id.tv_ziji).visibility = if (dw?.info?.ziji.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        rootView.findViewById<TextView>(R.id.tv_ziji).text = WelderexAppStringApi.text2Html(getString(R.string.def_text_level_pre, dw?.info?.ziji))
                        rootView.findViewById<TextView>(R.id.tv_bihua).visibility = if (dw?.info?.bihua.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        rootView.findViewById<TextView>(R.id.tv_bihua).text = WelderexAppStringApi.text2Html(getString(R.string.def_text_bh_pre, dw?.info?.bihua))
                        rootView.findViewById<TextView>(R.id.tv_bushou).visibility = if (dw?.info?.bushou.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        rootView.findViewById<TextView>(R.id.tv_bushou).text = WelderexAppStringApi.text2Html(getString(R.string.def_text_bs_pre, dw?.info?.bushou))
                        rootView.findViewById<TextView>(R.id.tv_jiegou).visibility = if (dw?.info?.jiegou.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        rootView.findViewById<TextView>(R.id.tv_jiegou).text = WelderexAppStringApi.text2Html(getString(R.string.jiegou, dw?.info?.jiegou))
                    } else {
                        // Any longer search switches to the phrase header, which shows only the
                        // first entry's key.
                        rootView.findViewById<LinearLayout>(R.id.ll_header_word).visibility = View.GONE
                        rootView.findViewById<LinearLayout>(R.id.ll_header_phrase).visibility = View.VISIBLE
                        rootView.findViewById<AppCompatTextView>(R.id.tv_parse).text = dw?.key
                    }
                }
                // Runs in both branches, so an empty or null result also replaces the list data
                // and leaves no rows.
                adapter?.setNewData(resultWord)
            }
        }


        // Set after the data; the listener is built with this dialog as its argument.
        adapter?.onItemClickListener = WordShowItemClickListener(this)
    }

    /**
     * Rows hold String keys; every bind queries the view model again rather than caching the
     * looked-up entry.
     */
    inner class WordAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_layout_word_show, null) {

        override fun convert(helper: BaseViewHolder, item: Any) {
            val keyName = item as String
            val dictWord =
                viewModelLazy.value.findWordAny(keyName)
            // When a key has no entry, the row only gets its layout position as the pinyin text,
            // for example "2" for the third row; no other view in the row is set on this path.
            if (dictWord == null) {
                helper.setText(R.id.tv_pinyin, "" + helper.layoutPosition)
            } else {
                App.getInstance(context)
                helper.setTypeface(R.id.tv_pinyin, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
                App.getInstance(context)
                helper.setTypeface(R.id.tv_fanti, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
                App.getInstance(context)
                helper.setTypeface(R.id.tv_def, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
                helper.setText(R.id.tv_pinyin, dictWord.info?.pinyin ?: "")
                helper.setText(R.id.tv_def, DictTextProcessor.instance.wrapSmallTags(dictWord.def) ?: "")
                helper.setText(R.id.tv_fanti, WelderexAppStringApi.text2Html(dictWord.info?.fanyi.orEmpty()))
                helper.setGone(R.id.tv_fanti, !(dictWord.info?.fanyi.isNullOrEmpty()))
                // The favorite icon is chosen on each bind by asking the collection DAO whether
                // this key is saved, so rebinding a row picks up a changed state.
                helper.itemView.findViewById<ImageView>(R.id.iv_collect).setImageResource(
                    if (FavoriteCollectionRepo.collectionDao.isWordInCollection(keyName)) {
                        R.drawable.ic_favorite_state_1
                    } else {
                        R.drawable.ic_favorite_state_0
                    }
                )
                // Each bind attaches new WordActionClickListener instances to the audio and
                // favorite views.
                helper.itemView.findViewById<FontTextView>(R.id.iv_audio).setOnClickListener(WordActionClickListener())
                helper.itemView.findViewById<ImageView>(R.id.iv_collect).setOnClickListener(WordActionClickListener())
            }

        }

        /**
         * Only forwards to the base implementation.
         */
        override fun setNewData(data: MutableList<Any>?) {
            super.setNewData(data)
        }
    }

    override fun onClick(v: View?) {
        // Only the close button is handled; clicks from any other view id are ignored. The close
        // button uses dismiss, while the no-result tap uses dismissAllowingStateLoss.
        when (v?.id) {
            R.id.fab_close -> {
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The argument is read before super.onCreate, so searchWord is already set when the base
        // class's onCreate runs. With no arguments, searchWord stays null.
        if (arguments != null) {
            searchWord = requireArguments().getString("extra_key")
        }
        super.onCreate(savedInstanceState)
    }
}
