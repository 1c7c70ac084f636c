/*
 * Binds a two-type collection list: title rows show a header string, and content rows show one
 * saved entry's kind label, an "index/total" counter, an optional parent word, and its phonetic
 * row, translation and sentence text. The phonetic row, translation and sentence are each shown or
 * hidden by whether displayFlags contains their code. Callers set displayFlags, totalCount and
 * selectedUwid before rows bind, and a row whose entry's uwid equals selectedUwid is marked and
 * its layout position stored in selectedPosition. Row taps go to wordClickListener and the
 * settings icon to itemClickListener. The two audio icons pick a pronunciation by lang code and
 * pass it to WordAudioViewModel.playPronunciation.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.CollectionSubstanceSubitemOne as CollectionContentEntity
import welderex.hub.CollectionSubstanceSubitemTitle as CollectionTitleEntity
import welderex.hub.PreferenceDelegate
import welderex.hub.WordAudioViewModel
import welderex.hub.buildSpannable

class CollectionEnglishSentenceContentAdapter(val viewModel: CollectionViewModel) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    /**
     * Codes read by handleContentItem; while null, the phonetic, translation and sentence views
     * keep whatever visibility the recycled row last had.
     */
    var displayFlags: Set<Int>? = null
    /**
     * Printed after the slash in each row's counter; while null the text reads like "3/null" for
     * index 3.
     */
    var totalCount: Int? = null
    /**
     * Written during binding with the layout position of the row matching selectedUwid; nothing
     * here clears it, so it keeps the last match bound.
     */
    var selectedPosition: Int? = null
    var highlightPosition: Int? = null
    /**
     * Null or empty marks no row.
     */
    var selectedUwid: String? = null
    /**
     * Receives the tapped settings view, the entity, the entity's own index and the row's layout
     * position.
     */
    var itemClickListener: ((View, MultiItemEntity, Int, Int) -> Unit)? = null
    var wordClickListener: ((DictWord) -> Unit)? = null
    /**
     * Passed to buildSpannable as its length argument; replaced in init by the stored preference.
     */
    var maxLength = 1

    /**
     * The preference is read once at construction, so later changes to that setting do not reach
     * this adapter instance; view type 0 maps to the title layout and 1 to the content layout.
     */
    init {
        // 读取 "072" 设置项
        val brief: Int by PreferenceDelegate("072", 1)
        maxLength = brief
        addItemType(0, R.layout.collection_substance_item_title)
        addItemType(
            1,
            R.layout.collection_sentence_english_item_level_content
        )
    }

    /**
     * The casts assume type 0 items are CollectionTitleEntity and type 1 items are
     * CollectionContentEntity; a mismatch throws ClassCastException, and any other type binds
     * nothing.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> holder.setText(R.id.head_title, (item as CollectionTitleEntity).title)
            1 -> handleContentItem(holder, item as CollectionContentEntity)
        }
    }

    private fun handleContentItem(holder: BaseViewHolder, entity: CollectionContentEntity) {
        val sentence = entity.favoriteSentence?.getSentence()
        // Each known type string sets a label and shows the view; any other value, including a
        // null sentence, hides it so a recycled row does not keep a stale label.
        when (sentence?.type) {
            "phrase" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text =
                    mContext.getString(R.string.phrase)
                holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility = View.VISIBLE
            }

            "lexunit" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text =
                    mContext.getString(R.string.title_lexunit)
                holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility = View.VISIBLE
            }

            "sentence" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text =
                    mContext.getString(R.string.title_sentence)
                holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility = View.VISIBLE
            }

            "derivative" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text =
                    mContext.getString(R.string.title_derivative)
                holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility = View.VISIBLE
            }

            "lexunitspoken" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text =
                    mContext.getString(R.string.lexunitspoken)
                holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility = View.VISIBLE
            }

            else -> {
                holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility = View.GONE
            }
        }
        // Counter combines the entity's own index with totalCount, not the adapter position.
        holder.itemView.findViewById<TextView>(R.id.item_position).text =
            entity.index.toString() + "/" + totalCount
        val parentWord = sentence?.parentWord
        // A null or empty parent word hides the whole parent block rather than showing an empty
        // line.
        if (parentWord.isNullOrEmpty()) {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_parent_word).visibility = View.GONE
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_parent_word).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_parent_word).text =
                WelderexAppStringApi.text2Html(sentence?.parentWord)
        }
        // Each flag code toggles one section: present means shown, absent means hidden behind its
        // hint or removed.
        if (displayFlags != null) {
            if (displayFlags!!.contains(10018)) {
                bindPhonemicVisibility(holder, true, sentence)
            } else {
                bindPhonemicVisibility(holder, false, sentence)
            }
            if (displayFlags!!.contains(10019)) {
                bindSentenceDefine(holder, true, sentence)
            } else {
                bindSentenceDefine(holder, false, sentence)
            }
            if (displayFlags!!.contains(10020)) {
                bindSentence(holder, true, sentence)
            } else {
                bindSentence(holder, false, sentence)
            }
        }
        // favoriteSentence must be non-null here even though sentence above was read null-safely;
        // a null throws only after the sections were bound.
        val item = entity.favoriteSentence!!
        // Matching compares selectedUwid with getUwid() of the saved entry.
        if (!selectedUwid.isNullOrEmpty() && selectedUwid == item.getUwid()) {
            // 更新UI
            holder.itemView.findViewById<ImageView>(R.id.label_iv).visibility = View.VISIBLE
            selectedPosition = holder.layoutPosition

        } else {
            // 更新UI
            holder.itemView.findViewById<ImageView>(R.id.label_iv).visibility = View.GONE
        }
        // Listeners are replaced on every bind so a recycled view reports its current entry; the
        // click throws if this entry has no sentence.
        holder.itemView.setOnClickListener {
            wordClickListener?.invoke(sentence!!)
        }
        // layoutPosition is read when the icon is tapped, so it reflects moves since binding.
        holder.itemView.findViewById<ImageView>(R.id.sentence_setting).setOnClickListener {
            itemClickListener?.invoke(
                it,
                entity,
                entity.index,
                holder.layoutPosition
            )
        }
        holder.itemView.findViewById<AudioImageView>(R.id.play_english_phonemic_iv).setOnClickListener {
            playEnglishPhonemic(sentence, holder)
        }
        holder.itemView.findViewById<AudioImageView>(R.id.play_america_phonemic_iv).setOnClickListener {
            playAmericanPhonemic(sentence, holder)
        }
        // Reveals only this row's sentence; translation and phonetic row stay as bound until the
        // next bind reapplies displayFlags.
        holder.itemView.findViewById<ImageView>(R.id.hide_sentence_tv)
            .setOnClickListener {
                bindSentence(holder, true, sentence)
            }
    }

    /**
     * 绑定句子
     */
    private fun bindSentence(
        holder: BaseViewHolder,
        isVisible: Boolean,
        sentence: DictWord?,
    ) {
        // Text is filled before visibility is chosen, so a hidden sentence is already complete
        // when the hide icon reveals it; the sentence view and the hide icon are always opposite
        // in visibility.
        holder.itemView.findViewById<AppCompatTextView>(R.id.sentence_tv).typeface =
            WelderexAppResApi.getTypefaceByName(
                "font/song.ttf"
            )
        holder.itemView.findViewById<AppCompatTextView>(R.id.sentence_tv).text =
            WelderexAppStringApi.text2Html(sentence?.word)
        if (isVisible == true) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.sentence_tv).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.hide_sentence_tv).visibility = View.GONE

        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.sentence_tv).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.hide_sentence_tv).visibility = View.VISIBLE
        }

    }

    /**
     *  绑定句子翻译
     */
    private fun bindSentenceDefine(
        holder: BaseViewHolder,
        isVisible: Boolean,
        sentence: DictWord?,
    ) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.sentence_define_tv).typeface =
            WelderexAppResApi.getTypefaceByName(
                "font/song.ttf"
            )
        // Translation text is built from the view model, the entry, maxLength and 15; a null or
        // empty result hides the view unless isVisible later shows it.
        val content = WordAudioViewModel.buildSpannable(
            this.viewModel,
            sentence,
            this.maxLength,
            15
        )
        if (content == null || content.isEmpty()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.sentence_define_tv).visibility = View.GONE
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.sentence_define_tv).visibility = View.VISIBLE
        }
        holder.itemView.findViewById<AppCompatTextView>(R.id.sentence_define_tv).text = content
        // isVisible has the final say and overrides the visibility set from content above.
        if (isVisible) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.sentence_define_tv).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.hide_sentence_define_hint).visibility = View.GONE
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.sentence_define_tv).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.hide_sentence_define_hint).visibility = View.VISIBLE
        }
    }

    /**
     *  绑定音标
     */
    private fun bindPhonemicVisibility(
        holder: BaseViewHolder,
        isVisible: Boolean,
        sentence: DictWord?,
    ) {
        // No pronunciations hides the row whatever isVisible says. Exactly two entries show both
        // icons without checking lang. Otherwise each entry's lang decides and a later match
        // overrides an earlier one, e.g. three entries "z", "u", "x" end with English hidden and
        // American shown; entries matching none leave the icons as the recycled view had them.
        val result = sentence?.getDictPronList()
        if (result.isNullOrEmpty()) {
            holder.itemView.findViewById<LinearLayout>(R.id.phonemic_ll).visibility = View.GONE
        } else {
            if (isVisible) {
                holder.itemView.findViewById<LinearLayout>(R.id.phonemic_ll).visibility = View.VISIBLE
                if (result.size == 2) {
                    holder.itemView.findViewById<AudioImageView>(R.id.play_english_phonemic_iv).visibility = View.VISIBLE
                    holder.itemView.findViewById<AudioImageView>(R.id.play_america_phonemic_iv).visibility = View.VISIBLE
                } else {
                    for (entity in result) {
                        when (entity.lang) {
                            "z", "b" -> {
                                holder.itemView.findViewById<AudioImageView>(R.id.play_english_phonemic_iv).visibility = View.VISIBLE
                                holder.itemView.findViewById<AudioImageView>(R.id.play_america_phonemic_iv).visibility = View.GONE
                            }

                            "u" -> {
                                holder.itemView.findViewById<AudioImageView>(R.id.play_english_phonemic_iv).visibility = View.GONE
                                holder.itemView.findViewById<AudioImageView>(R.id.play_america_phonemic_iv).visibility = View.VISIBLE

                            }
                        }
                    }
                }
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.phonemic_ll).visibility = View.GONE
            }
        }
    }

    /**
     *  播放音频
     */
    private fun playEnglishPhonemic(word: DictWord?, helper: BaseViewHolder) {
        // Keeps the last entry whose lang is one of four codes; with no word, no list or no match,
        // name and lang are passed as null beside the word's uwid. mContext must be a BaseActivity
        // or the cast throws.
        val result = word?.getDictPronList()
        var wordPhoneme: DictWord.DictPronounce? = null
        if (word == null || result == null) {
            wordPhoneme = null
        } else {
            for (phoneme in result) {
                when (phoneme.lang) {
                    "z", "r", "e", "f" -> {
                        wordPhoneme = phoneme
                    }
                }
            }
        }
        WordAudioViewModel.playPronunciation(
            viewModel,
            this.mContext as BaseActivity,
            helper.itemView.findViewById<AudioImageView>(R.id.play_english_phonemic_iv),
            word?.uwid, // UWID
            wordPhoneme?.name,
            wordPhoneme?.lang,
        )
    }

    /**
     * 播放音频
     */
    private fun playAmericanPhonemic(word: DictWord?, helper: BaseViewHolder) {
        // Same flow as playEnglishPhonemic but only lang "f" is picked, and the American icon is
        // the one handed over for playback.
        val result = word?.getDictPronList()
        var wordPhoneme: DictWord.DictPronounce? = null
        if (word == null || result == null) {
            wordPhoneme = null
        } else {
            for (phoneme in result) {
                when (phoneme.lang) {
                    "f" -> {
                        wordPhoneme = phoneme
                    }
                }
            }
        }
        WordAudioViewModel.playPronunciation(
            viewModel,
            this.mContext as BaseActivity,
            helper.itemView.findViewById<AudioImageView>(R.id.play_america_phonemic_iv),
            word?.uwid, // UWID
            wordPhoneme?.name,
            wordPhoneme?.lang,
        )
    }

    /**
     * Gives callers holding only an adapter reference a way to reach the private player.
     */
    companion object {
        /** Plays the British reading of [word] in [helper]'s row of [adapter]. */
        fun playEnglishPhonemic(adapter: CollectionEnglishSentenceContentAdapter, word: DictWord?, helper: BaseViewHolder) {
            adapter.playEnglishPhonemic(word, helper)
        }
    }
}
