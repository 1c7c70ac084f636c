/*
 * Binds a list of collected words that has two row types: header rows show a section title, and
 * content rows show one word with its pronunciation symbol, a nested list of pronunciations, a
 * definition chosen by displayMode, a part-of-speech label and a position counter. convert reads
 * the public fields (displayOptions, titleType, currentUwid, totalCount and the click callback) on
 * every bind, so the host must set them before rows bind and rebind rows after changing them. Taps
 * on a row are passed to onItemChildClick, together with a view id that names the control that was
 * hit. The three public setXVisible methods apply the displayOptions flags to a bound holder.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.pojo.DictWord.DictPronounce as DictPron
import cn.telleto.android.digitize.widgets.AutoWrapTextView
import cn.telleto.android.digitize.wys_modern_russian.R

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AudioAssets
import welderex.hub.play
import welderex.hub.CollectionSubstanceSubitemOne
import welderex.hub.CollectionSubstanceSubitemTitle
import welderex.hub.DictTextProcessor
import welderex.hub.FontManager
import welderex.hub.PreferenceDelegate

/**
 * The base adapter gets null as its data, so the list starts empty and rows are supplied later
 * through the base adapter.
 */
class CollectionEnglishWordContentAdapter(val viewModel: CollectionViewModel, val collectionType: String) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    //是否显示模式
    var displayOptions: Set<Int>? = null
    /**
     * When this is 10014 or 10015, a header title of "1" shows the unmaster string and any other
     * title shows the master string; for every other value, including null, the title text is
     * shown as it is.
     */
    var titleType: Int? = null
    /**
     * convert writes this as the layout position of the row whose uwid equals currentUwid; this
     * adapter never resets it.
     */
    var selectedPosition: Int? = null
    /**
     * A null or empty value marks no row, so every label_iv stays hidden.
     */
    var currentUwid: String? = null
    /**
     * Used as the number after the slash in each row's counter; rows show a new value only after
     * they are bound again.
     */
    var totalCount: Int? = null
    var extraIndex: Int? = null
    var extraCount: Int? = null
    var onSpeakListener: ((String) -> Unit)? = null
    /**
     * The arguments are the row view, the bound item, an id for the tapped control
     * (R.id.cl_english for the row, R.id.ll_word_setting for the settings icon, R.id.word_tv for
     * the word) and the holder's layout position at the time of the tap.
     */
    var onItemChildClick: ((View, MultiItemEntity, Int, Int) -> Unit)? = null

    //释义显示模式
    var displayMode: Int = 1

    /**
     * The preference delegate is read once here, with 1 as its default, so a later change to the
     * stored value does not reach displayMode unless the field is set again; each view type is
     * also registered with its layout.
     */
    init {
        val brief: Int by PreferenceDelegate("072", 1)
        displayMode = brief
        addItemType(ITEM_TITLE, R.layout.collection_substance_item_title)
        addItemType(CONTENT_TYPE, R.layout.collection_substance_english_item_level_content)
    }

    /**
     * Each lazy typeface is loaded on the first bind that needs it and then reused for all later
     * rows.
     */
    private val langTypeface by lazy {
        FontManager.getInstance()
        WelderexAppResApi.getTypefaceByName("themes/font/lang.ttf")
    }

    private val songTypeface by lazy {
        FontManager.getInstance()
        WelderexAppResApi.getTypefaceByName("font/song.ttf")
    }

    private val pinyinTypeface by lazy {
        FontManager.getInstance()
        WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
    }

    /**
     * Dispatches on the holder's view type and casts the item without a check, so an entity whose
     * itemType does not match its class throws ClassCastException here.
     */
    public override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.itemViewType) {
            ITEM_TITLE -> {
                val mHead = item as CollectionSubstanceSubitemTitle
                val title = mHead.title
                if (titleType != 10014 && titleType != 10015) {
                    helper.setText(R.id.head_title, title)
                } else {
                    // For example, with titleType 10014 a title of "1" shows unmaster, while "0"
                    // or "" shows master.
                    val tag = if (title == "1") {
                        mContext.getString(R.string.unmaster)
                    } else {
                        mContext.getString(R.string.master)
                    }
                    helper.setText(R.id.head_title, tag)
                }
            }
            CONTENT_TYPE -> {
                val mItem = item as CollectionSubstanceSubitemOne
                val wordData = mItem.favoriteWord
                // When favoriteWord is null, only the counter and the click listeners below are
                // bound.
                if (wordData != null) {
                    helper.itemView.findViewById<FrameLayout>(R.id.content_fl).visibility = View.VISIBLE
                    // Both branches set the word color, so a recycled holder never keeps the color
                    // from an earlier word; only familiar == 4 gets the remark color.
                    if (wordData.familiar == 4) {
                        helper.setTextColor(
                            R.id.word_tv,
                            ContextCompat.getColor(mContext, R.color.collection_remark_word)
                        )
                    } else {
                        helper.setTextColor(R.id.word_tv, ContextCompat.getColor(mContext, R.color.font_color_main))
                    }
                    WelderexLogApi.info(TAG, StringBuilder().append("uwid = ").append(wordData.insideData?.uwid).append("  word = ").append(wordData.insideData?.word).toString())
                    helper.itemView.findViewById<AutoWrapTextView>(R.id.word_tv).setEnWrapText(
                        WelderexAppStringApi.text2Html(
                            wordData.insideData?.word
                        )
                    )
                    // A null or empty pinyin falls back to symbol.
                    val symbol = wordData.insideData?.pinyin?.takeIf { it.isNotEmpty() } ?: wordData.insideData?.symbol
                    // The text is cleared as well as hidden, so the empty-text check in
                    // setPronounceVisible keeps the symbol hidden even when pronunciations are
                    // switched on.
                    if (symbol.isNullOrEmpty()) {
                        helper.itemView.findViewById<TextView>(R.id.symbol).text = ""
                        helper.itemView.findViewById<TextView>(R.id.symbol).visibility = View.GONE
                    } else {
                        helper.itemView.findViewById<TextView>(R.id.symbol).typeface = pinyinTypeface
                        helper.itemView.findViewById<TextView>(R.id.symbol).visibility = View.VISIBLE
                        helper.itemView.findViewById<TextView>(R.id.symbol)
                            .text = WelderexAppStringApi.text2Html(symbol)
                    }
                    // A new pronunciation adapter and layout manager are made on every bind and
                    // replace the ones from this holder's earlier binds.
                    val pronAdapter = PronounceAdapter(viewModel)
                    //发音
                    helper.itemView.findViewById<RecyclerView>(R.id.word_pronounce_rv).adapter = pronAdapter
                    // 长度动态变换
                    val chipsBuilder = ChipsLayoutManager.newBuilder(mContext)
                    chipsBuilder.setScrollingEnabled(false)
                    chipsBuilder.a = 1
                    chipsBuilder.b()
                    val chaManager = chipsBuilder.build()
                    //  设置布局管理器
                    helper.itemView.findViewById<RecyclerView>(R.id.word_pronounce_rv).layoutManager = chaManager
                    // uwid must not be null here, because !! throws otherwise.
                    pronAdapter.pronounceTag = wordData.uwid!!
                    pronAdapter.setNewData(wordData.insideData?.dictPronList)
                    // Tapping a pronunciation chip plays the DictPron at that position through
                    // AudioAssets.
                    pronAdapter.setOnItemClickListener { adapter, _, position ->
                        val pron = adapter.getItem(position) as DictPron
                        AudioAssets.getInstance().play(pron)
                    }

                    val entity = wordData.insideData
                    val raw = entity?.def
                        ?.takeIf { it.isNotEmpty() }
                        ?: ""
                    // The Chinese text is taken from chn, then from chdef, and is "" when both are
                    // null or empty.
                    val chn = entity?.chn?.takeIf { it.isNotEmpty() } ?: entity?.chdef?.takeIf { it.isNotEmpty() } ?: ""
                    // Mode 0 joins both texts with a space, e.g. raw "to run" and chn "跑" give "to
                    // run 跑"; mode 1 prefers chn and falls back to raw; mode 2 prefers raw and
                    // falls back to chn; any other mode passes null to formatDefinition.
                    val def = when (displayMode) {
                        0 -> "$raw $chn"
                        1 -> chn.takeIf { it.isNotEmpty() } ?: raw
                        2 -> raw.takeIf { it.isNotEmpty() } ?: chn
                        else -> null
                    }
                    val joined = SpannableStringBuilder().append(
                        WelderexAppStringApi.text2Html(DictTextProcessor.formatDefinition(def))
                    )

                    // An empty result shows the none_of_def string in the hint color; otherwise
                    // the main color is set back, which a recycled holder needs.
                    if (joined.isEmpty()) {
                        helper.itemView.findViewById<AppCompatTextView>(R.id.word_define_tv)
                            .setTextColor(ContextCompat.getColor(mContext, R.color.color_collection_hint))
                        helper.itemView.findViewById<AppCompatTextView>(R.id.word_define_tv).text = mContext.getString(R.string.none_of_def)

                    } else {
                        helper.itemView.findViewById<AppCompatTextView>(R.id.word_define_tv)
                            .setTextColor(ContextCompat.getColor(mContext, R.color.font_color_main))
                        // toString keeps only the plain text of joined, and that text goes through
                        // text2Html a second time.
                        helper.setText(
                            R.id.word_define_tv,
                            WelderexAppStringApi.text2Html(
                                joined.toString()
                            )
                        )
                    }
                    // Only the row whose uwid matches currentUwid shows the label icon, and
                    // binding that row records its position.
                    if (!currentUwid.isNullOrEmpty() && (currentUwid == wordData.uwid)) {
                        helper.itemView.findViewById<ImageView>(R.id.label_iv).visibility = View.VISIBLE
                        selectedPosition = helper.layoutPosition

                    } else {
                        helper.itemView.findViewById<ImageView>(R.id.label_iv).visibility = View.GONE
                    }

                    // Rows of collection type "8012" show the raw pos in the lang typeface; every
                    // other type formats pos into the symbol_def string.
                    if (collectionType == "8012") {
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_type).typeface = langTypeface
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_type)
                            .text = WelderexAppStringApi.text2Html(wordData.insideData?.pos ?: "")
                    } else {
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_type)
                            .text = WelderexAppStringApi.text2Html(
                            mContext.getString(
                                R.string.symbol_def,
                                wordData.insideData?.pos ?: ""
                            )
                        )
                    }

                    // When displayOptions is null, nothing here changes, so section visibility
                    // stays as the layout or earlier calls left it; otherwise each of the three
                    // flags switches its own section on or off.
                    displayOptions?.let {
                        when {
                            it.contains(10018) -> setPronounceVisible(helper, true)
                            else -> setPronounceVisible(helper, false)
                        }

                        when {
                            it.contains(10019) -> setDefineVisible(helper, true, mItem)
                            else -> setDefineVisible(helper, false, mItem)
                        }

                        when {
                            it.contains(10020) -> setWordVisible(helper, true)
                            else -> setWordVisible(helper, false)
                        }
                    }
                }

                // For example, index 3 with totalCount 20 shows "3/20".
                helper.itemView.findViewById<TextView>(R.id.item_position).text = "${mItem.index}/${totalCount?.toString()}"

                // The listeners are set again on every bind and read layoutPosition when the tap
                // happens, so a row that moved reports where it is now.
                helper.itemView.setOnClickListener {
                    onItemChildClick?.invoke(helper.itemView, mItem, R.id.cl_english, helper.layoutPosition)
                }

                helper.itemView.findViewById<ImageView>(R.id.word_setting).setOnClickListener {
                    onItemChildClick?.invoke(helper.itemView, mItem, R.id.ll_word_setting, helper.layoutPosition)
                }

                // Tapping the mask shows the word on this holder only; the item keeps no record of
                // it, so the next bind applies displayOptions again.
                helper.itemView.findViewById<ImageView>(R.id.hide_word_tv).setOnClickListener {
                    setWordVisible(helper, true)
                }

                helper.itemView.findViewById<AutoWrapTextView>(R.id.word_tv).setOnClickListener {
                    onItemChildClick?.invoke(helper.itemView, mItem, R.id.word_tv, helper.layoutPosition)
                }
            }

        }
    }

    /**
     * The symbol is hidden whenever its text is empty, even when showPro is true, so a word
     * without pinyin or symbol leaves no blank line.
     */
    fun setPronounceVisible(helper: BaseViewHolder, showPro: Boolean) {
        if (showPro) {
            helper.itemView.findViewById<RecyclerView>(R.id.word_pronounce_rv).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.symbol).visibility = View.VISIBLE

        } else {
            helper.itemView.findViewById<RecyclerView>(R.id.word_pronounce_rv).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.symbol).visibility = View.GONE
        }
        val text = helper.itemView.findViewById<TextView>(R.id.symbol).text
        if (text == null || text.isEmpty()) {
            helper.itemView.findViewById<TextView>(R.id.symbol).visibility = View.GONE
        }
    }

    /**
     * INVISIBLE keeps the space of the hidden word, so the row does not change height while the
     * mask icon takes its place.
     */
    fun setWordVisible(helper: BaseViewHolder, showWord: Boolean) {
        if (showWord) {
            helper.itemView.findViewById<AutoWrapTextView>(R.id.word_tv).visibility = View.VISIBLE
            helper.itemView.findViewById<ImageView>(R.id.hide_word_tv).visibility = View.GONE
        } else {
            helper.itemView.findViewById<AutoWrapTextView>(R.id.word_tv).visibility = View.INVISIBLE
            helper.itemView.findViewById<ImageView>(R.id.hide_word_tv).visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the other two toggles, this also stores the state in item.isDefineShown; with a null
     * item only the views change.
     */
    fun setDefineVisible(helper: BaseViewHolder, showDef: Boolean, item: CollectionSubstanceSubitemOne?) {
        if (showDef) {
            helper.itemView.findViewById<AppCompatTextView>(R.id.word_define_tv).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.hide_define_hint).visibility = View.GONE
            if (item != null) {
                item.isDefineShown = true
            }
        } else {
            helper.itemView.findViewById<AppCompatTextView>(R.id.word_define_tv).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.hide_define_hint).visibility = View.VISIBLE
            if (item != null) {
                item.isDefineShown = false
            }
        }
    }

    /**
     * These values must match the itemType of the entities, because addItemType and convert
     * dispatch on them.
     */
    companion object {
        private const val ITEM_TITLE = 0
        private const val CONTENT_TYPE = 1
    }
}
