/*
 * Shows the dictionary words found for a recognized text string in a list, with a close button and
 * an empty-state view. showResult stores the view model and launches searchWords on
 * coroutineScope, then hands the words to WordAdapter. WordAdapter binds each row's headword,
 * definition, symbol, pronunciations and collect icon, reading viewModel and appTypeDtype from the
 * outer view. Tapping a row opens a word page, or posts extras to a tablet view model, chosen by
 * appTypeDtype, then calls dismissCallBack. coroutineScope must be set before showResult, and rows
 * can only bind after showResult has stored viewModel.
 */
package welderex.hub

import welderex.hub.DictTextProcessor.TextTools
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.android.synthetic.main.layout_view_english_word_show.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 用这个view来显示单词列表
 */
@SuppressLint("ViewConstructor")
class EnglishWordView : FrameLayout, View.OnClickListener {

    /**
     * Set only by showResult, before any data reaches the adapter, so row binding can dereference
     * it with !!.
     */
    private var viewModel: WordAudioViewModel? = null
    /**
     * Preference-backed app type with a default of 8215; it picks the navigation branch in
     * onItemClick, the fonts in convert and the parent-versus-realuwid lookup in searchWords.
     */
    private var appTypeDtype by PreferenceSetting("095", 8215)

    /**
     * Called after a successful item navigation and when the close icon is tapped.
     */
    var dismissCallBack: (() -> Unit)? = null

    /**
     * With no scope assigned, showResult's launch is skipped and the list never fills.
     */
    var coroutineScope: CoroutineScope? = null
    private val wordAdapter = WordAdapter()

    /**
     * Created once in the constructor and assigned back to the adapter whenever a search returns
     * nothing.
     */
    private val emptyView: View?

    fun onItemClick(context: Context, position: Int) {
        val word: DictWord? = wordAdapter.getItem(position)
        // A missing row or a word without uwid is ignored, and the view stays open.
        if (word == null || word.uwid.isNullOrEmpty()) {
            return
        }
        // Words typed "nodetails" go to a search by key instead of a detail page, and return
        // before dismissCallBack is called.
        if (word.type == "nodetails") {
            (context as? BaseActivity)?.openWordSearch(word.key)
            return
        }
        val wordInfo = WordExtraInfo(word.uwid)
        // For 8215, a tablet with a PadMainHomeViewModel receives the extras through LiveData;
        // otherwise WordPagesActivity starts with NEW_TASK, which allows a start from a
        // non-activity context. Other types start WordSearchV5Activity.
        if (appTypeDtype == 8215) {
            val target = viewModel
            if (BaseApplication.isTablet() && target is PadMainHomeViewModel) {
                target.wordExtras?.postValue(LiveDataValue(bundleOf(
                        "extra_uwid" to wordInfo.word_uwid,
                        "auto_uwid" to wordInfo.auto_uwid,
                        "extra_uwid_location" to wordInfo.uwidIndex)))
            } else {
                val intent = Intent(context, WordPagesActivity::class.java)
                intent.putExtra("extra_data", wordInfo)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        } else {
            val intent = Intent(context, WordSearchV5Activity::class.java)
            intent.putExtra("extra_data", wordInfo)
            context.startActivity(intent)
        }

        // Reached after any of the three navigation branches.
        dismissCallBack?.invoke()
    }


    constructor(context: ContextWrapper) : super(context) {
        View.inflate(context, R.layout.layout_view_english_word_show, this)
        recycle_view.layoutManager = LinearLayoutManager(context)
        recycle_view.adapter = wordAdapter
        recycle_view.addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // Inflated against recycle_view with attachToRoot false, so it gets the parent's layout
        // params without being added to it.
        emptyView = LayoutInflater.from(context)
                .inflate(R.layout.layout_list_empty, recycle_view, false)
        emptyView?.findViewById<TextView>(R.id.tv_empty)?.setTextColor(ContextCompat.getColor(
                BaseApplication.getApplicationHolder(), R.color.font_color_hint))
        emptyView?.findViewById<ImageView>(R.id.iv_empty)?.visibility = View.GONE
        wordAdapter.emptyView = emptyView
        // The listener captures the constructor's context, so each navigation starts from that
        // context.
        wordAdapter.setOnItemClickListener { _, _, i -> onItemClick(context, i) }
        iv_close.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        val viewId = v?.id
        // Only iv_close is handled; clicks from any other view do nothing.
        when (viewId) {
            R.id.iv_close -> {
                dismissCallBack?.invoke()
            }
        }
    }


    /**
     * Inner class, so every bind reads the current viewModel and appTypeDtype of the enclosing
     * view.
     */
    inner class WordAdapter() : BaseQuickAdapter<DictWord, BaseViewHolder>(R.layout.item_layout_word_show_eng, null) {
        /**
         * Preference with a default of 1, passed as the brief flag to buildDefinition.
         */
        private var briefInterpretation by PreferenceSetting("072", 1)

        override fun convert(helper: BaseViewHolder, word: DictWord?) {
            // A null item shows only its layout position as text.
            if (word == null) {
                helper.setText(R.id.tv_word, "" + helper.layoutPosition)
                return
            }
            WelderexLogApi.info(BaseQuickAdapter.TAG, "uwid = ${word.uwid}  word = ${word.word}")
            helper.setText(R.id.tv_word, WelderexAppStringApi.text2Html(word.word))
            // If viewModel is null, the definition text is null.
            val text = viewModel?.buildDefinition(word = word, brief = briefInterpretation,
                    def = 16, appendSymbolMarks = true)
            helper.setText(R.id.tv_def, text)
            // For 8012 the definition uses lang.ttf and the headword is switched to song.ttf;
            // other types use song.ttf for the definition and keep the layout's headword font.
            val transFontName = if (appTypeDtype == 8012) {
                "themes/font/lang.ttf"
            } else {
                "font/song.ttf"
            }
            helper.setTypeface(R.id.tv_def, WelderexAppResApi.getTypefaceByName(transFontName))
            val hasUyghur = appTypeDtype == 8012
            if (hasUyghur) {
                helper.setTypeface(R.id.tv_word, WelderexAppResApi.getTypefaceByName("font/song.ttf"))
            }
            val symbolVisible: Int
            val symbolStr = word.symbol
            // Visibility is set on every bind, because a recycled row could otherwise keep the
            // symbol of an earlier word.
            if (symbolStr.isNullOrEmpty()) {
                symbolVisible = View.GONE
            } else {
                symbolVisible = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.symbol).typeface = WelderexAppResApi.getTypefaceByName(
                        "font/song.ttf")

                helper.itemView.findViewById<TextView>(R.id.symbol).text = WelderexAppStringApi.text2Html(word.symbol)
            }
            helper.itemView.findViewById<TextView>(R.id.symbol).visibility = symbolVisible
            // A new PronounceAdapter is built on each bind, tagged with the word's uwid; the !!
            // operators require both viewModel and uwid to be non-null.
            val pronunceAdapter = PronounceAdapter(viewModel!!)
            pronunceAdapter.pronounceTag = word.uwid!!
            val recycleView = helper.itemView.findViewById<RecyclerView>(R.id.recycle_view)
            recycleView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            helper.itemView.findViewById<RecyclerView>(R.id.recycle_view).adapter = pronunceAdapter
            pronunceAdapter.setNewData(word.getDictPronList())
            pronunceAdapter.itemClickListener = PronounceClickCallback(this@EnglishWordView, word)
            val ivCollect = helper.itemView.findViewById<ImageView>(R.id.iv_collect)
            // The collect icon appears only when the view's context is a BaseActivity. The icon
            // shows the current FavoriteCollectionDao state, and the word is stored in the tag for
            // the click listener.
            if (context is BaseActivity) {
                ivCollect.visibility = View.VISIBLE
                ivCollect.setImageResource(if (FavoriteCollectionDao.isWordInCollection(word.uwid)) R.drawable.ic_collect_selected else R.drawable.ic_collect_unselect)
                ivCollect.tag = word
                ivCollect.setOnClickListener(CollectionClickListener(word, helper, this@EnglishWordView))
                helper.itemView.findViewById<ImageView>(R.id.iv_collect)
                        .setImageResource(if (FavoriteCollectionDao.isWordInCollection(word.uwid)) R.drawable.ic_collect_selected else R.drawable.ic_collect_unselect)
            } else {
                ivCollect.visibility = View.GONE
            }
        }

    }

    fun showResult(result: String?, open_abuse: Boolean = true, vm: WordAudioViewModel) {
        if (result == null) return
        // A null result, or a layout that is not yet inflated, leaves the current list unchanged.
        if (recycle_view == null) return
        rl_logo.visibility = if (open_abuse) View.VISIBLE else View.GONE
        // Stored before the launch so that searchWords and every later bind see this view model.
        viewModel = vm
        // Runs on the Main dispatcher, so the lookup in searchWords runs on the main thread.
        coroutineScope?.launch(Dispatchers.Main) {
            val words = searchWords(result)
            val searchResultList = words

            // An empty result sets the empty view again, so setNewData, which replaces any earlier
            // list, shows it.
            if (searchResultList.isEmpty()) {
                wordAdapter.emptyView = emptyView
            }
            wordAdapter.setNewData(searchResultList)

        }
    }

    /**
     * 根据识别的结果来查词
     * @param result 识别的结果
     */
    private fun searchWords(result: String?): ArrayList<DictWord> {
        // The raw result goes to mapKey when the trans keys load; otherwise the converted key
        // passes through mapSearchKey.
        val tranKey = TextTools.convertKey(context, result)
        val transKeys = AudioFile.getInstance().getTransKeys("8012", ".trans")
        val searchKey = transKeys?.mapKey(result) ?: TextTools.mapSearchKey(context,
                tranKey)
        WelderexLogApi.error(TAG.value, "ocr key: $result-->$searchKey")
        val searchResultList = ArrayList<DictWord>()
        // An empty search key returns an empty list.
        if (!TextUtils.isEmpty(searchKey)) {
            val keyList = WordAudioViewModel.findEntries(appTypeDtype, searchKey)
            if (!keyList.isNullOrEmpty()) {
                // Results keep the order of keyList, and duplicate keys are not merged; keys with
                // no word found are skipped.
                keyList.forEach { key ->
                    val word = viewModel?.findWordAny(key, appTypeDtype)
                    if (word != null) {
                        val isCpWithParent = appTypeDtype == 8215
                                && !word.parentUwid.isNullOrEmpty()
                        // For 8215 with a parentUwid, or for any word with a realuwid, the
                        // referenced entry replaces it but takes the matched word's word and def.
                        // For example, a match with parentUwid P shows P's entry under the match's
                        // own text. If P is not found, the match is dropped.
                        if (isCpWithParent || !word.realuwid.isNullOrEmpty()) {
                            val realWord = viewModel?.findWordAny(if(isCpWithParent) word.parentUwid else word.realuwid,
                                    appTypeDtype)
                            if (realWord != null) {
                                realWord.word = word.word
                                realWord.def = word.def
                                searchResultList.add(realWord)
                            }
                        } else {
                            searchResultList.add(word)
                        }
                    }
                }
            }
        }
        return searchResultList
    }

    companion object {
        /**
         * The tag is computed from LogTagProvider on first use.
         */
        private val TAG = lazy(LogTagProvider)
    }

}
