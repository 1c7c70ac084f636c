/*
 * Shows a list of dictionary words for the ids passed in the fragment arguments, and reports a
 * tapped word's text to an outside listener. onCreate reads the ids, setupViews builds the
 * RecyclerView and its adapter, and queryWords loads the words through the view model and hands
 * them to the adapter. queryWords only fills the list if setupViews has already created
 * wordAdapter, because the adapter is reached through a safe call. Each row can play the word's
 * first pronunciation and toggle its favourite state.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.BaseViewModel
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.FontManager
import welderex.hub.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogWordClickForEng:BaseDialogFragment(){

    var uwids:ArrayList<String>?=null
    var extraKey:String?=null
    var wordAdapter:WordAdapter?=null
    var queryListener:QueryListener?=null
    private val viewModelLazy by viewModels<welderex.hub.WordAudioViewModel>()

    /**
     * The width is the full screen width in pixels, the height wraps the content, and the third
     * value is passed through unchanged.
     */
    override fun getDialogSize(): Triple<Int, Int, Float>? {
       return Triple(resources.displayMetrics.widthPixels,ViewGroup.LayoutParams.WRAP_CONTENT,0.7f)
    }

    override fun getLayoutId(): Int = R.layout.layout_view_english_word_show

    override fun setupViews() {
        requireView().findViewById<RelativeLayout>(R.id.rl_logo).visibility = View.GONE
        val recycleView = requireView().findViewById<RecyclerView>(R.id.recycle_view)
        recycleView.visibility = View.VISIBLE
        recycleView.layoutManager= LinearLayoutManager(context)
        wordAdapter = WordAdapter()
        recycleView.adapter = wordAdapter
        // A tap does nothing if the item is not a DictWord, its word is null, or no queryListener
        // has been set.
        wordAdapter?.setOnItemClickListener { adapter, _, position ->
            val word = adapter.getItem(position) as? DictWord
            word?.word?.let { queryListener?.onQuery(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If there are no arguments, both fields stay null, and a null uwids makes queryWords
            // load nothing.
            uwids = it.getStringArrayList("extra_uwids")
            extraKey = it.getString("extra_key")
        }
    }

    override fun queryWords() {
        // Copying the property into a local lets the null check smart-cast inside the coroutine
        // and fixes the list used at the time of the call.
        val uwids = uwids
        launch(Dispatchers.Main){
            if(uwids!=null){
                // setNewData replaces the whole list with the loaded words rather than appending
                // them.
                wordAdapter?.setNewData(viewModelLazy.getDictWords(uwids))
            }
        }
    }

    interface QueryListener{
        fun onQuery(query:String)
    }

    /**
     * Items are typed Any but convert casts each one with as DictWord?, so only DictWord or null
     * items may be added.
     */
    inner class WordAdapter: BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_layout_word_click_eng, null){
        override fun convert(helper: BaseViewHolder, item: Any?) {
            val item = item as DictWord?
            // song typeface for the symbol, part-of-speech and definition views
            FontManager.getInstance()
            helper.setTypeface(R.id.tv_symbol, WelderexAppResApi.getTypefaceByName("font/song.ttf"))
            FontManager.getInstance()
            helper.setTypeface(R.id.tv_pos, WelderexAppResApi.getTypefaceByName("font/song.ttf"))
            FontManager.getInstance()
            helper.setTypeface(R.id.tv_def, WelderexAppResApi.getTypefaceByName("font/song.ttf"))
            helper.setText(R.id.tv_word, WelderexAppStringApi.text2Html(item?.word))
            helper.setText(R.id.tv_pos, WelderexAppStringApi.text2Html(getString(R.string.symbol,item?.pos)))
            // A top-level symbol wins; if it is null, the first pronunciation's symbol is used,
            // and an empty or null list leaves it null.
            val symbol = item?.symbol?:item?.dictPronList?.getOrNull(0)?.symbol
            helper.setText(R.id.tv_symbol, WelderexAppStringApi.text2Html(symbol))
            helper.setText(R.id.tv_def, WelderexAppStringApi.text2Html(item?.def))

            //收藏状态改变
            val imageView = helper.itemView.findViewById<ImageView>(R.id.iv_collect)
            // The icon reflects the repository's state each time the row is bound.
            imageView.setImageResource(if(FavoriteCollectionRepo.isWordInCollection(item?.uwid)) R.drawable.ic_favorite_state_1 else R.drawable.ic_favorite_state_0)

            //发音view
            val soundPlay = helper.itemView.findViewById<AudioImageView>(R.id.play_sound)
            soundPlay.visibility = if (item?.dictPronList.isNullOrEmpty()) View.GONE else View.VISIBLE

            helper.itemView.findViewById<AudioImageView>(R.id.play_sound).setOnClickListener {
                val pronList = item?.dictPronList
                if (!pronList.isNullOrEmpty()) {
                    // Only the first pronunciation is ever played; the check repeats the
                    // visibility rule above.
                    play(pronList[0])
                }
            }
            helper.itemView.findViewById<ImageView>(R.id.iv_collect).setOnClickListener {
                // The item is passed as is, so it may be null.
                viewModelLazy.modifyCollect(item)
            }
        }
    }

}
