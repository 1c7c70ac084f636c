/*
 * Binds review study cards, one card per DictWord. Each card shows the word, a row of
 * pronunciation chips driven by a nested PronounceAdapter, a symbol line, and a definition area
 * whose sections depend on a single display mode shared by the whole adapter. setDisplayMode
 * stores the mode, posts it to viewModel.studyCard and sends payload 899 to the card at
 * currentPosition. convertPayloads then only toggles the sections and replaces the definition
 * text, without a full rebind. Two PreferenceSetting values, appTypeDtype and unitContentInfo,
 * decide where the definition text comes from. doPlay acts only in TYPE_WORD mode.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.util.SparseArray
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.wys_modern_russian.R

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AppConfig
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.PreferenceSetting
import welderex.hub.ReviewStudyViewModel
import welderex.hub.WordAudioViewModel
import welderex.hub.copyToArrayList
import welderex.hub.firstItemOrNull
import welderex.hub.prepare

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReviewStudyCardAdapter(
    val scope: CoroutineScope?,
    list: ArrayList<DictWord?>?, val viewModel: ReviewStudyViewModel
) : BaseQuickAdapter<DictWord, BaseViewHolder>(R.layout.item_review_study_card, list) {

    private var displayMode: DisplayMode = DisplayMode.TYPE_ALL
    /**
     * Holds one nested adapter per adapter position. A rebind at the same position overwrites the
     * entry, and nothing in this class removes entries.
     */
    private val pronounceAdapters: SparseArray<PronounceAdapter> = SparseArray()
    var listener: ReviewActionListener? = null

    /**
     * Only TYPE_WORD does anything, and only while viewModel.canRetry() is true. count is just
     * logged and passed on to the retry block.
     */
    fun doPlay(count: Int, uwid: String) {
        when (displayMode) {
            DisplayMode.TYPE_WORD -> {
                if (viewModel.canRetry()) {
                    WelderexLogApi.info("ReviewStudyCardAdapter", "doPlay:重试次数${count}")
                    // The block runs in the view model's scope rather than the adapter's scope, so
                    // its lifetime follows the view model.
                    viewModel.viewModelScope.launch(block = doPlayRetry(this, uwid, count))
                }
            }
            DisplayMode.TYPE_ALL -> {

            }
            DisplayMode.TYPE_WRONG -> {

            }
            DisplayMode.TYPE_DEFINE -> {

            }
        }
    }

    fun setDisplayMode(mode: DisplayMode) {
        this.displayMode = mode
        // postValue delivers the mode to observers later on the main thread, so they can see it
        // after the payload refresh below has been queued.
        viewModel.studyCard.postValue(mode)
        // 899: payload that refreshes the card for the current display mode
        notifyItemChanged(currentPosition, 899)
    }

    /**
     * The caller must keep this in step with the card on screen. Only the card at this position is
     * refreshed when the mode changes, and other bound cards keep the old layout until they are
     * rebound.
     */
    var currentPosition = 0

    /**
     * This value is compared with 8012 in both binding paths. When it matches, the definition
     * comes from item.getDefine. Otherwise it is built by the view model.
     */
    private var appTypeDtype by PreferenceSetting("095", 8215)

    // read once when the adapter is created
    private val unitContentInfo: Int

    /**
     * The preference is read once into a local delegate. A later change to it is not seen until a
     * new adapter is created.
     */
    init {
        val infoBy by PreferenceSetting("072", 1)
        unitContentInfo = infoBy
    }

    override fun convert(holder: BaseViewHolder, item: DictWord) {
        AppConfig.prepare()
        holder.setTypeface(R.id.tv_review_card_word, WelderexAppResApi.getTypefaceByName("font/song.ttf"))
        holder.setText(R.id.tv_review_card_word, WelderexAppStringApi.text2Html(item.word))
        val rvProns = holder.getView<RecyclerView>(R.id.rv_review_card_prons)
        // A new layout manager is built on every bind, but it is only assigned when the
        // RecyclerView has none, so a recycled row keeps its first one.
        val layoutManager = ChipsLayoutManager.newBuilder(mContext)
            .setScrollingEnabled(false)
            .apply {
                a = 1
                b()
            }
            .build()
        if (rvProns.layoutManager == null) {
            rvProns.layoutManager = layoutManager
        }
        val appTypeProperties = PronounceAdapter.appTypeProperties
        // A new PronounceAdapter is created and bound on every bind. It replaces the one attached
        // to the chip list, and pronounceTag falls back to an empty string when uwid is null.
        var adapter = PronounceAdapter(viewModel)
        adapter.pronounceTag = item.uwid ?: ""
        var originList: ArrayList<DictWord.DictPronounce> =
            item.getDictPronList()?.copyToArrayList() ?: ArrayList()
        adapter.setNewData(originList)
        adapter.bindToRecyclerView(rvProns)
        pronounceAdapters.put(holder.adapterPosition, adapter)

        // Normalizes an empty pos, or the literal text "null", to an empty string before the card
        // uses it.
        if (TextUtils.isEmpty(item.pos) || item.pos == "null") {
            item.pos = ""
        }

        // pronunciation list has no pinyin: fall back to the word's own pinyin or symbol
        if (item.getDictPronList().isNullOrEmpty() || item.getDictPronList()?.firstItemOrNull()?.pinyin.isNullOrEmpty()) {
            holder.setText(
                R.id.tv_word_symbol,
                WelderexAppStringApi.text2Html(
                    item.pinyin ?: item.symbol
                )
            )
        }

        // The symbol line is shown only when both item.symbol and the first pronunciation's symbol
        // are non-empty. A null pronunciation list makes the second check null, so the line is
        // hidden.
        if (item.symbol.isNullOrEmpty() || item.getDictPronList()?.firstItemOrNull()?.symbol.isNullOrEmpty()) {
            holder.setGone(R.id.tv_word_symbol, true)
        } else {
            holder.setGone(R.id.tv_word_symbol, false)
        }

        // uwid!! throws if uwid is null. The looked-up level is stored on the item, and a level of
        // 4 switches the word to color_review_master below.
        item.familiar =
            FavoriteCollectionRepo.getFamiliarLevel(item.uwid!!)
        AppConfig.instance()
        holder.setTypeface(
            WelderexAppResApi.getTypefaceByName("font/song.ttf"),
            R.id.tv_review_card_def
        )
        AppConfig.instance()
        holder.setTypeface(
            WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"),
            R.id.tv_word_symbol
        )
        holder.setTextColor(
            R.id.tv_review_card_word,
            ContextCompat.getColor(mContext, if (item.familiar == 4) R.color.color_review_master else R.color.font_color_main)
        )
        // OR-ing in the underline flag leaves it unchanged when it is already set, so repeated
        // binds are harmless.
        holder.itemView.findViewById<TextView>(R.id.tv_review_card_detail).let { it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        // These clicks reach the adapter's child-click listener, not the item-click listener.
        holder.addOnClickListener(R.id.tv_review_card_detail)
        holder.addOnClickListener(R.id.tv_review_card_word)
        // TYPE_ALL and TYPE_WRONG show all three sections. TYPE_WORD hides the detail section and
        // uses a part-of-speech span. TYPE_DEFINE hides the word content and detail sections and
        // always uses buildUnitDefinition.
        when (displayMode) {
            DisplayMode.TYPE_ALL -> {
                holder.setGone(R.id.ll_review_card_word_content, true)
                holder.setGone(R.id.ll_review_card_define_content, true)
                holder.setGone(R.id.ll_review_card_detail, true)
                if (appTypeDtype == 8012) {
                    holder.setText(R.id.tv_review_card_def, item.getDefine(unitContentInfo))
                } else {
                    holder.setText(R.id.tv_review_card_def, viewModel.buildUnitDefinition(item, unitContentInfo))
                }
            }
            DisplayMode.TYPE_WRONG -> {
                holder.setGone(R.id.ll_review_card_word_content, true)
                holder.setGone(R.id.ll_review_card_define_content, true)
                holder.setGone(R.id.ll_review_card_detail, true)
                if (appTypeDtype == 8012) {
                    holder.setText(R.id.tv_review_card_def, item.getDefine(unitContentInfo))
                } else {
                    holder.setText(R.id.tv_review_card_def, viewModel.buildUnitDefinition(item, unitContentInfo))
                }
            }
            DisplayMode.TYPE_WORD -> {
                holder.setGone(R.id.ll_review_card_word_content, true)
                holder.setGone(R.id.ll_review_card_define_content, true)
                holder.setGone(R.id.ll_review_card_detail, false)
                holder.setText(R.id.tv_review_card_def, WordAudioViewModel.buildPosSpan(viewModel, item))
            }
            DisplayMode.TYPE_DEFINE -> {
                holder.setGone(R.id.ll_review_card_word_content, false)
                holder.setGone(R.id.ll_review_card_define_content, true)
                holder.setGone(R.id.ll_review_card_detail, false)
                holder.setText(R.id.tv_review_card_def, viewModel.buildUnitDefinition(item, unitContentInfo))
            }
        }
    }

    /**
     * This repeats the section table from convert, so any change to one of them must be made to
     * both.
     */
    override fun convertPayloads(holder: BaseViewHolder, item: DictWord, payloads: MutableList<Any>) {
        payloads.forEach {
            when (it) {
                899 -> {
                    when (displayMode) {
                        DisplayMode.TYPE_ALL -> {
                            holder.setGone(R.id.ll_review_card_word_content, true)
                            holder.setGone(R.id.ll_review_card_define_content, true)
                            holder.setGone(R.id.ll_review_card_detail, true)
                            if (appTypeDtype == 8012) {
                                holder.setText(R.id.tv_review_card_def, item.getDefine(unitContentInfo))
                            } else {
                                holder.setText(R.id.tv_review_card_def, viewModel.buildUnitDefinition(item, unitContentInfo))
                            }
                        }
                        DisplayMode.TYPE_WRONG -> {
                            holder.setGone(R.id.ll_review_card_word_content, true)
                            holder.setGone(R.id.ll_review_card_define_content, true)
                            holder.setGone(R.id.ll_review_card_detail, true)
                            if (appTypeDtype == 8012) {
                                holder.setText(R.id.tv_review_card_def, item.getDefine(unitContentInfo))
                            } else {
                                holder.setText(R.id.tv_review_card_def, viewModel.buildUnitDefinition(item, unitContentInfo))
                            }
                        }
                        DisplayMode.TYPE_WORD -> {
                            holder.setGone(R.id.ll_review_card_word_content, true)
                            holder.setGone(R.id.ll_review_card_define_content, true)
                            holder.setGone(R.id.ll_review_card_detail, false)
                            holder.setText(R.id.tv_review_card_def, WordAudioViewModel.buildPosSpan(viewModel, item))
                        }
                        DisplayMode.TYPE_DEFINE -> {
                            holder.setGone(R.id.ll_review_card_word_content, false)
                            holder.setGone(R.id.ll_review_card_define_content, true)
                            holder.setGone(R.id.ll_review_card_detail, false)
                            holder.setText(R.id.tv_review_card_def, viewModel.buildUnitDefinition(item, unitContentInfo))
                        }
                    }
                    // Returning after the first 899 skips any later payloads and the base call. A
                    // list that holds 899 is therefore handled by this branch alone.
                    return
                }
            }
        }
        // Reached only when no payload is 899, so the other payloads fall through to the base
        // implementation.
        super.convertPayloads(holder, item, payloads)
    }

    enum class DisplayMode {
        TYPE_ALL,
        TYPE_WRONG,
        TYPE_WORD,
        TYPE_DEFINE
    }

    interface ReviewActionListener {
        fun onAction(action: String, items: ArrayList<*>)
    }
}
