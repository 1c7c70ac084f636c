/*
 * Renders a dictation word list that mixes lesson header rows and word rows, choosing the layout
 * by item type 100 or 9999 as registered in init. Word rows read three pieces of shared state that
 * the caller sets before rebinding: playingWord for the row being read aloud, and rightWords and
 * wrongWords for answered words, all matched by lesson id plus uwid. Audio taps are forwarded
 * through the adapter's child click mechanism. The favourite button is handled inside the row: it
 * checks login, then the stored default folder, and then either adds the word or opens the
 * collection dialog.
 */
package cn.telleto.android.digitize.module.common.dictation.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.MemorizeDictInfo
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.router.AppRouterPath
import welderex.hub.DbPreference
import welderex.hub.DialogHelper2
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.FontHelper
import java.util.ArrayList
import java.util.LinkedHashMap

class DictationCompositeWordAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * Word currently being played. A row matches it only when both uwid and dictationLessonId are
     * equal, and that match takes priority over the right and wrong colours.
     */
    var playingWord: DictWord? = null
    /**
     * Three frames handed to each row's AudioImageView for its playback animation.
     */
    val pronounceIcons: IntArray = intArrayOf(
        R.drawable.ic_pronounce_1,
        R.drawable.ic_pronounce_2,
        R.drawable.ic_pronounce_3
    )
    /**
     * Keys are dictationLessonId concatenated with uwid. Only a non-null value counts as correct,
     * so a key mapped to null is treated as not answered correctly.
     */
    val rightWords = LinkedHashMap<String, Any?>()
    /**
     * Holds the same lessonId-plus-uwid keys for wrong answers. It is checked only when the word
     * is neither playing nor found in rightWords.
     */
    var wrongWords = ArrayList<String>()

    /**
     * Binds by view type. An item whose class does not match its type's branch is left unbound.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            100 -> {
                if (item is MemorizeDictInfo) {
                    // The title gets two trailing spaces before the subtitle is formatted in, and
                    // a null title or subtitle becomes an empty string.
                    holder.setText(R.id.tv_unit_title,
                        mContext.getString(R.string.dictation_item_word_other, item.title?.plus("  ") ?: "", item.subtitle ?: ""))
                    holder.setText(R.id.tv_unit_count,
                        mContext.getString(R.string.dictation_play_unit_count, item.wordCount))
                }
            }
            9999  -> if (item is DictWord) {
                val word = item
                holder.setText(R.id.tv_key, word.word)

                val ivPlay = holder.getView<AudioImageView>(R.id.iv_audio_play)
                // A recycled row can still be animating a playback. In that case stopPlayAnim() runs first
                // and the frames are set 100 ms later instead of at once.
                if (ivPlay != null && ivPlay.isPlayingAnim) {
                    // 已经点击播放且还在播放中，不能加载图片
                    ivPlay.stopPlayAnim()
                    ivPlay.postDelayed({
                        ivPlay.setDrawableArr(pronounceIcons)
                    }, 100)
                } else {
                    ivPlay?.setDrawableArr(pronounceIcons)
                }

                // 处理播放监听
                holder.addOnClickListener(R.id.iv_audio_play)


                // 显示分隔线
                if (holder.absoluteAdapterPosition > 0) {
                    // The separator shows unless the previous item is a lesson header, so the
                    // first word under each header has none. A row at position 0 keeps whatever
                    // separator visibility it already had.
                    holder.setVisible(R.id.view_separated,
                        data[holder.absoluteAdapterPosition - 1] !is MemorizeDictInfo)
                }

                // 处理听写的字体颜色：正确、错误、未播放、正在播放
                var defaultRes = R.string.dictation_item_word_other
                // Colour order is playing, then right, then wrong, then unplayed. Only the
                // unplayed case switches the meaning text to the default format string.
                if (word.uwid == playingWord?.uwid && word.dictationLessonId == playingWord?.dictationLessonId) {
                    holder.setTextColor(R.id.tv_key, ContextCompat.getColor(mContext, R.color.color_3aafff))
                    holder.setTextColor(R.id.tv_word, ContextCompat.getColor(mContext, R.color.color_3aafff))
                } else if (rightWords[word.dictationLessonId + word.uwid] != null) { // 回答正确
                    holder.setTextColor(R.id.tv_key, ContextCompat.getColor(mContext, R.color.color_00cd66))
                    holder.setTextColor(R.id.tv_word, ContextCompat.getColor(mContext, R.color.color_00cd66))
                } else if (wrongWords.contains(word.dictationLessonId + word.uwid)) { // 答错了
                    holder.setTextColor(R.id.tv_key, ContextCompat.getColor(mContext, R.color.color_ff1232))
                    holder.setTextColor(R.id.tv_word, ContextCompat.getColor(mContext, R.color.color_ff1232))
                } else {
                    holder.setTextColor(R.id.tv_key, ContextCompat.getColor(mContext, R.color.color_333333))
                    holder.setTextColor(R.id.tv_word, ContextCompat.getColor(mContext, R.color.color_666666))
                    defaultRes = R.string.dictation_item_word_default
                }

                // 字形
                holder.getView<TextView>(R.id.tv_word)?.run {
                    FontHelper.getInstance()
                    BaseApplication.getInstance()
                    typeface = WelderexAppResApi.getTypefaceByName("font/song.ttf")
                }

                // A phonetic symbol, if present, is followed by two spaces, and the meaning is
                // chn, falling back to def when chn is null or empty. Example: symbol "a", chn ""
                // and def "b" fill the format with "a  " and "b", and the result is parsed as
                // HTML.
                holder.setText(R.id.tv_word,
                    WelderexAppStringApi.text2Html(mContext.getString(defaultRes,
                        if (word.symbol != null) "${word.symbol}  " else "",
                        if (TextUtils.isEmpty(word.chn)) word.def else word.chn
                    )))

                // Requests a new layout pass after the typeface and text of the meaning view
                // change.
                holder.getView<View>(R.id.tv_word)?.requestLayout()

                // The icon state is read from the repository at bind time, so a row shows a
                // changed favourite state only after it is rebound.
                if (FavoriteCollectionRepo.isWordInCollection(word.uwid)) {
                    holder.setImageResource(R.id.iv_collection, R.drawable.ic_collect_selected)
                } else {
                    holder.setImageResource(R.id.iv_collection, R.drawable.ic_collect_unselect)
                }

                // uwid 为空或以 c 开头时隐藏收藏按钮
                holder.setVisible(R.id.iv_collection,
                    when (val uwid = word.uwid) {
                        // A null uwid hides the button, and so does a uwid starting with "c".
                        null -> false
                        else -> !uwid.startsWith("c")
                    })

                // The listener is replaced on every bind, so it always acts on the word currently
                // bound to this row.
                holder.getView<View>(R.id.iv_collection)?.setOnClickListener {
                    // A null or empty uwid makes the tap do nothing.
                    val uwid = word.uwid?.takeIf { uid -> uid.isNotEmpty() } ?: return@setOnClickListener
                    // Users who are not logged in get a prompt whose confirm action opens the
                    // email login screen, and nothing is added.
                    if (!WelderexAppAccountApi.isLogin()) {
                        DialogHelper2.showCommonDialogWithResIds(mContext, null, R.string.add_collection_after_sign_on, R.string.sign_on_now, null) {
                            ARouter.getInstance().build(AppRouterPath.ACCOUNT_LOGIN_EMAIL_PATH)
                                .withTransition(R.anim.act_slide_in_bottom, R.anim.act_stable)
                                .navigation(mContext)
                        }
                        return@setOnClickListener
                    }
                    val isExistWord = FavoriteCollectionRepo
                        .isWordInCollection(uwid)
                    // The default folder id is read through the DbPreference delegate under key
                    // default_scb_fid, with 50001 as the fallback value.
                    val defaultCollectionFid: Int by DbPreference("default_scb_fid", 50001)
                    if (!isExistWord) {
                        // When the stored id is 99999, the folder picker dialog is shown instead
                        // of a direct add, and the row is refreshed from the dialog's result
                        // listener.
                        if (defaultCollectionFid == 99999) {
                            DialogHelper2.showAddCollection(mContext as? BaseActivity, 1, uwid)?.onResultListener = {
                                notifyItemChanged(holder.absoluteAdapterPosition)
                            }
                            return@setOnClickListener
                        }
                        // Adds the word directly to the default folder, then rebinds this row so
                        // the icon switches to selected.
                        FavoriteCollectionRepo.addCollectionWord2(1, defaultCollectionFid, uwid)
                        notifyItemChanged(holder.absoluteAdapterPosition)
                    } else {
                        // A word that is already collected opens the same dialog rather than being
                        // removed here.
                        DialogHelper2.showAddCollection(mContext as? BaseActivity, 1, uwid)?.onResultListener = {
                            notifyItemChanged(holder.absoluteAdapterPosition)
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each item type to its layout, so items must report 100 for lesson headers and 9999 for
     * words.
     */
    init {
        addItemType(100, R.layout.item_dictation_word_list_lesson)
        addItemType(9999, R.layout.item_dictation_play_word)
    }
}
