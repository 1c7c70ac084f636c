/*
 * Renders a list of dictionary words as cards, one word per row. Each card shows the word, a
 * definition, an optional phonetic line, audio buttons, a horizontal strip of pictures and a
 * favourite toggle. convert fills a row from a DictWord and hides each part whose data is missing.
 * The favourite toggle's click goes through onCollectClick, which writes to FavoriteCollectionRepo
 * and then repaints the icon from a fresh membership query. The nested WordShowImageListAdapter
 * fills the picture strip and sizes each picture from the screen width.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioPlayView

import welderex.hub.BaseViewModel
import welderex.hub.DialogHelper2
import welderex.hub.DimenUtils
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.PlayMixerSoundClickListener
import welderex.hub.PlayPronounceClickListener
import welderex.hub.PrefValue
import welderex.hub.StoredValue
import welderex.hub.UrlBuilder

/**
 * spanProvider builds the definition text; when it is null, each row falls back to the "click to
 * details" string.
 */
class OcrClickWordShowListAdapter(
    var spanProvider: BaseViewModel?,
    val dismissAction: (() -> Unit)?
) : BaseQuickAdapter<DictWord, BaseViewHolder>(R.layout.item_layout_word_show_eng_common, null) {

    /** The view model the rows' audio plays in (ClickActionHandler) and definitions are built by. */
    var definitionFormatter: welderex.hub.WordAudioViewModel? = null

    /**
     * Delegated to PrefValue with key "072" and default 1, and passed to buildDefinition as its
     * display mode.
     */
    private val briefInterpretation by PrefValue("072", 1)

    override fun convert(helper: BaseViewHolder, item: DictWord?) {
        // A null item binds only the word text, set to the row's layout position, and skips every
        // other field.
        val word = item ?: run {
            helper.setText(R.id.tv_word, "" + helper.layoutPosition)
            return
        }

        WelderexLogApi.info(TAG, "uwid = ${word.uwid}  word = ${word.word}")

        helper.setText(R.id.tv_word, WelderexAppStringApi.text2Html(word.word))

        // Falls back to the click_to_details string when the provider is null, returns null, or
        // returns an empty span.
        val definition = spanProvider?.buildDefinition(word, briefInterpretation, 16, true)
            ?.takeIf { it.isNotEmpty() }
            ?: SpannableString.valueOf(mContext.getString(R.string.click_to_details))
        helper.setText(R.id.tv_def, definition)

        // Only when the environment's gtypeId equals 8012 are the definition and word switched to
        // the named font files; in other environments the views keep the typeface they already
        // have.
        if (WelderexAppEnvApi.gtypeId == 8012) {
            helper.setTypeface(
                R.id.tv_def,
                WelderexAppResApi.getTypefaceByName("themes/font/lang.ttf")
            )
            helper.setTypeface(
                R.id.tv_word,
                WelderexAppResApi.getTypefaceByName("font/song.ttf")
            )
        }

        // Takes the first non-null value, not the first non-empty one. For example, symbol "" with
        // pinyin "ni" gives "", so the phonetic line is hidden.
        val symbolValue =
            word.symbol
                ?: word.pinyin
                ?: word.info
                    ?.pinyin
        // Each branch sets visibility explicitly because rows are recycled, so a row must not keep
        // the previous word's state.
        if (symbolValue.isNullOrEmpty()) {
            helper.itemView.findViewById<TextView>(R.id.tv_symbol).visibility = View.GONE
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_symbol).setTypeface(
                WelderexAppResApi.getTypefaceByName("font/song.ttf")
            )
            helper.itemView.findViewById<TextView>(R.id.tv_symbol).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_symbol).text = WelderexAppStringApi.text2Html(symbolValue)
        }

        // A null pron hides the pronounce button. Otherwise the button gets four drawables and a
        // PlayPronounceClickListener built from this adapter, the word and the holder.
        if (word.pron == null) {
            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_sound_eng).visibility = View.GONE
        } else {
            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_sound_eng).visibility = View.VISIBLE
            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_sound_eng).setDrawableArr(
                intArrayOf(
                    R.drawable.ic_voice01_04,
                    R.drawable.ic_voice01_03,
                    R.drawable.ic_voice01_02,
                    R.drawable.ic_voice01_01
                )
            )
            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_sound_eng)
                .setOnClickListener(PlayPronounceClickListener(this, word, helper))
        }

        // A null or empty mixer hides the mixer button. Otherwise it gets three drawables and a
        // PlayMixerSoundClickListener built from the same three values.
        if (word.mixer.isNullOrEmpty()) {
            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_mixer_sound).visibility = View.GONE
        } else {
            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_mixer_sound).visibility = View.VISIBLE

            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_mixer_sound).setDrawableArr(
                intArrayOf(
                    R.drawable.ic_voice02_01,
                    R.drawable.ic_voice02_02,
                    R.drawable.ic_voice02_03
                )
            )
            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_mixer_sound)
                .setOnClickListener(PlayMixerSoundClickListener(this, word, helper))
        }


        // With pictures, a new WordShowImageListAdapter over word.pic and a horizontal
        // LinearLayoutManager are attached on every bind. Without pictures, both the divider and
        // the list are hidden.
        if (word.pic.isNullOrEmpty()) {
            helper.itemView.findViewById<View>(R.id.layout_divider).visibility = View.GONE
            helper.itemView.findViewById<RecyclerView>(R.id.img_recycle_view).visibility = View.GONE
        } else {
            helper.itemView.findViewById<View>(R.id.layout_divider).visibility = View.VISIBLE
            helper.itemView.findViewById<RecyclerView>(R.id.img_recycle_view).visibility = View.VISIBLE
            val adapter = WordShowImageListAdapter(word.pic)
            helper.itemView.findViewById<RecyclerView>(R.id.img_recycle_view).adapter = adapter
            helper.itemView.findViewById<RecyclerView>(R.id.img_recycle_view).layoutManager =
                LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        }

        val ivCollect = helper.itemView.findViewById<ImageView>(R.id.iv_collect)
        // The toggle is shown only when the context is an AppBaseActivity, which onCollectClick
        // relies on when it casts mContext for the collection dialog.
        if (mContext is AppBaseActivity) {
            ivCollect.visibility = View.VISIBLE
            ivCollect.setImageResource(
                if (FavoriteCollectionRepo.isWordInCollection(word.uwid)) {
                    R.drawable.ic_collect_selected
                } else {
                    R.drawable.ic_collect_unselect
                }
            )
            // The view's tag is set to the bound word.
            ivCollect.tag = word
            ivCollect.setOnClickListener { onCollectClick(word, helper) }
            helper.itemView.findViewById<ImageView>(R.id.iv_collect)
                .setImageResource(
                    if (FavoriteCollectionRepo.isWordInCollection(word.uwid)) {
                        R.drawable.ic_collect_selected
                    } else {
                        R.drawable.ic_collect_unselect
                    }
                )
        } else {
            ivCollect.visibility = View.GONE
        }

    }

    // Adds the word straight to the default collection when one is set, else lets the user pick a collection.
    private fun onCollectClick(word: DictWord, helper: BaseViewHolder) {
        // A signed-out user gets a confirm dialog instead, and its confirm action starts sign-on
        // with the adapter's context.
        if (WelderexAppAccountApi.isLogin()) {
            var selectCollect = FavoriteCollectionRepo.isWordInCollection(word.uwid)
            // Read on every click, with key "default_scb_fid" and default 50001. A word that is
            // already collected skips the direct add and goes to the dialog below.
            val defaultCollectionFid by StoredValue("default_scb_fid", 50001)
            if (!selectCollect && defaultCollectionFid != 99999) {
                // The first argument is 1 when the word has no parentUwid (null or empty) and 5
                // otherwise. The same rule is used for the dialog call.
                FavoriteCollectionRepo.addWordToCollection(
                    if (word.parentUwid.isNullOrEmpty()) 1 else 5,
                    defaultCollectionFid,
                    word.uwid
                )
                // The icon follows a fresh repo query rather than assuming the add succeeded.
                selectCollect = FavoriteCollectionRepo.isWordInCollection(word.uwid)
                if (selectCollect) {
                    helper.itemView.findViewById<ImageView>(R.id.iv_collect)
                        .setImageResource(R.drawable.ic_collect_selected)
                    return
                }
                helper.itemView.findViewById<ImageView>(R.id.iv_collect)
                    .setImageResource(R.drawable.ic_collect_unselect)
                return
            }
            // word.uwid!! throws if the word has no uwid.
            val activity = mContext as AppBaseActivity
            val fragment = DialogHelper2.showAddCollection(
                activity,
                if (word.parentUwid.isNullOrEmpty()) 1 else 5,
                word.uwid!!
            )
            // If showAddCollection returns null, no listener is set and the icon is not refreshed
            // after the dialog.
            fragment?.onResultListener = {
                selectCollect = FavoriteCollectionRepo.isWordInCollection(word.uwid)
                if (selectCollect) {
                    helper.itemView.findViewById<ImageView>(R.id.iv_collect)
                        .setImageResource(R.drawable.ic_collect_selected)
                } else {
                    helper.itemView.findViewById<ImageView>(R.id.iv_collect)
                        .setImageResource(R.drawable.ic_collect_unselect)
                }
            }
        } else {
            DialogHelper2.showCommonDialogWithConfirm(
                mContext,
                null,
                R.string.add_collection_after_sign_on,
                R.string.sign_on_now
            ) {
                WelderexAppAccountApi.signOn(mContext)
            }
        }
    }

    /**
     * Loads each picture from the URL that UrlBuilder builds from its name, with
     * cover_module_default as the placeholder.
     */
    class WordShowImageListAdapter(list: ArrayList<DictWord.DictPicInfo>?) :
        BaseQuickAdapter<DictWord.DictPicInfo, BaseViewHolder>(R.layout.item_layout_word_show_img, list) {
        override fun convert(helper: BaseViewHolder, item: DictWord.DictPicInfo?) {
            WelderexAppUiApi.loadNetImage(
                helper.itemView.findViewById(R.id.iv_word_image) as ImageView,
                UrlBuilder.buildImageUrl(item?.name),
                R.drawable.cover_module_default
            )
            val layoutParams = helper.itemView.layoutParams
            // Item width is (screen width − 40dp) / 1.25, and height is 65% of that. For example,
            // a 1080px screen at density 3 gives 960px, then items 768px wide and 499px tall, so
            // the next picture peeks in.
            val width = mContext.resources.displayMetrics.widthPixels - DimenUtils.dp2px(mContext, 40f)
            val itemWidth = width / 1.25f
            layoutParams.width = itemWidth.toInt()
            layoutParams.height = (itemWidth * 0.65f).toInt()
            helper.itemView.layoutParams = layoutParams
        }

    }
}
