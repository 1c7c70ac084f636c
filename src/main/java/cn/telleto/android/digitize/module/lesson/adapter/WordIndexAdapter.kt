/*
 * Binds a two-type word index list: header rows show a group name and its child count, and word
 * rows show a dictionary entry's headword, optional parent or original form, a pronunciation or
 * part-of-speech line, and a mastery icon. Word rows fetch their dictionary entry through the view
 * model the first time they are bound and keep it on the item. The key text colour comes from the
 * item's cache status, and status 2 is checked against the learning table and raised to 3 when a
 * matching row exists. Callers set selectedHeaderName and then send PAYLOAD_COLOR_HEADER to
 * highlight one header without a full rebind, and fenleiKey chooses which changed headword form is
 * shown.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.database.Cursor
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.repo.database.impl.LearningDbRepo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppConfig
import welderex.hub.AppContainer
import welderex.hub.DictTextProcessor
import welderex.hub.WordAudioViewModel
import java.util.ArrayList

/**
 * 词语列表Adapter
 */
class WordIndexAdapter(
    viewModel: WordAudioViewModel,
    data: ArrayList<MultiItemEntity>,
    private val hidePointIcon: Boolean
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Read only by convertPayloads. A header whose name equals this value is coloured main_red,
     * and every other header is coloured font_color_main.
     */
    var selectedHeaderName: String? = null
    /**
     * Key into the entry's fenlei map. When that entry has a changeform, the changed form becomes
     * the headword and the original word moves to the parent line.
     */
    var fenleiKey: String? = null

    private val mGson by lazy { Gson() }
    private val mConfig by lazy { AppConfig.instance }

    companion object {
        /**
         * Row view types registered in init. Each item's reported type picks both the layout and
         * the cast in convert, so a header row must hold a WordIndexHeaderInfo, or the cast
         * throws.
         */
        private const val TYPE_HEADER = 9901
        private const val TYPE_WORD = 9902

        /**
         * Partial-update payload. For a header row it recolours only the title from
         * selectedHeaderName, and has no effect on word rows.
         */
        private const val PAYLOAD_COLOR_HEADER = 776
    }

    init {
        AppContainer.instance
        Gson()
        // Maps each view type to its layout, which BaseMultiItemQuickAdapter inflates when it
        // creates holders for that type.
        addItemType(TYPE_HEADER, R.layout.layout_index_word_header)
        addItemType(TYPE_WORD, R.layout.item_word_index)
    }

    /**
     * When this is null, no dictionary lookup happens, dictWord stays null and word rows use the
     * uwid fallback display.
     */
    private val viewModel: WordAudioViewModel? = viewModel

    /**
     * Fully rebinds a row according to its view type. Payload-only updates go through
     * convertPayloads instead.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity?) {
        when (holder.itemViewType) {
            TYPE_HEADER -> {
                val index = item as WordIndexHeaderInfo
                holder.setText(R.id.tv_hot_word_header, index.name)
                // A full rebind always resets the header to the main colour, which clears any
                // highlight applied by the payload path until that payload is sent again.
                holder.setTextColor(R.id.tv_hot_word_header, ContextCompat.getColor(mContext, R.color.font_color_main))
                // 分组下的数量和
                holder.setText(
                    R.id.tv_hot_word_number,
                    mContext.getString(R.string.index_head_count, index.childCount)
                )
            }
            TYPE_WORD -> {
                val index = item as WordIndexInfo?
                val ll = holder.itemView.findViewById<LinearLayout>(R.id.ll_key_content)
                ll.post { }
                if (index != null) {
                    // Queries at most once per item while the lookup succeeds, because the result
                    // is stored on the item and reused on later binds. A null result is queried
                    // again on the next bind.
                    if (index.dictWord == null) {
                        index.dictWord = viewModel?.queryDictWord(index.uwid)
                    }
                    WelderexLogApi.info("mbp", "word = ${index.dictWord?.word}")
                    if (index.dictWord != null) {
                        // The second argument true makes the view visible, so the icon shows only
                        // when hidePointIcon is false.
                        holder.setGone(R.id.iv_point, !hidePointIcon)
                        // Only level 4 gets the mastered icon, and every other level, including an
                        // unset one, shows not mastered.
                        holder.setImageResource(
                            R.id.iv_point,
                            if (index.level == 4) R.drawable.ic_point_mastered else R.drawable.ic_point_not_mastered
                        )

                        // 改变后的字头
                        val textFenleiKey = index.dictWord?.fenlei?.get(fenleiKey)?.changeform
                        // 判断当前词条字头是否为改变后的字头
                        if (textFenleiKey == null) {
                            // With no changed form, the headword is the word itself, and the
                            // parent line shows "→parent" only when a parent word exists.
                            holder.setText(
                                R.id.tv_key,
                                if (index.dictWord!!.word == null) "" else WelderexAppStringApi.text2Html(index.dictWord!!.word)
                            )
                            if (index.dictWord?.parentWord != null) {
                                holder.setGone(R.id.tv_parent_key, true)
                                holder.setText(
                                    R.id.tv_parent_key,
                                    if (index.dictWord?.parentWord == null) "" else WelderexAppStringApi.text2Html(
                                        DictTextProcessor.process("→${index.dictWord?.parentWord}")
                                    )
                                )
                            } else {
                                holder.setGone(R.id.tv_parent_key, false)
                            }
                        } else {
                            // Example: with a changeform of "X" for word "Y", tv_key shows X and
                            // tv_parent_key shows "→Y", and the parent line is always visible in
                            // this branch.
                            holder.setText(R.id.tv_key, WelderexAppStringApi.text2Html(textFenleiKey))
                            holder.setText(
                                R.id.tv_parent_key,
                                if (index.dictWord!!.word == null) "" else WelderexAppStringApi.text2Html(
                                    DictTextProcessor.process("→${index.dictWord!!.word}")
                                )
                            )
                            holder.setGone(R.id.tv_parent_key, true)
                        }

                        // Any non-empty info.pinyin forces the language to "z" on the cached
                        // entry. This mutation lasts across later binds and decides both the
                        // symbol text and the font below.
                        if (index.dictWord?.info?.pinyin?.isNotEmpty() == true) {
                            index.dictWord?.language = "z"
                        }

                        // For "z", the first non-null of symbol, pinyin and info.pinyin is used,
                        // else "". For other languages, a non-blank pos is wrapped in
                        // R.string.symbol, and when indexParentKey contains "-" the book-specific
                        // definition from getDictDefineByBook is tried first, falling back to pos.
                        val showSymbol = if (index.dictWord?.language == "z") {
                            val symbol = (if (index.dictWord == null) null else index.dictWord?.symbol)
                                ?: index.dictWord?.pinyin ?: index.dictWord?.info?.pinyin ?: ""
                            symbol
                        } else {
                            val relativeDic = index.dictWord?.pos
                            if (!relativeDic.isNullOrBlank()) {
                                val indexParentKey = index.indexParentKey
                                if (indexParentKey?.contains("-") == true) {
                                    val find = index.dictWord?.getDictDefineByBook(indexParentKey)?.second
                                    mContext.getString(
                                        R.string.symbol,
                                        find ?: index.dictWord?.pos
                                    )
                                } else {
                                    mContext.getString(R.string.symbol, index.dictWord?.pos)
                                }
                            } else {
                                index.dictWord?.info?.pinyin ?: ""
                            }
                        }
                        // A blank result, such as an empty symbol, falls back to info.pinyin, and
                        // then to "".
                        val textPos = if (showSymbol.isBlank()) {
                            index.dictWord?.info?.pinyin ?: ""
                        } else {
                            showSymbol
                        }

                        holder.setText(R.id.tv_pos, WelderexAppStringApi.text2Html(textPos))

                        //字体
                        val typefaceAssets =
                            if (index.dictWord?.language == "z") {
                                "font/pinyin.ttf"
                            } else {
                                "font/song.ttf"
                            }
                        // Only the pronunciation line switches to the pinyin font for "z" entries.
                        // The key and parent lines always use the song font.
                        holder.setTypeface(
                            WelderexAppResApi.getTypefaceByName(typefaceAssets),
                            R.id.tv_pos
                        )
                        holder.setTypeface(
                            WelderexAppResApi.getTypefaceByName("font/song.ttf"),
                            R.id.tv_key, R.id.tv_parent_key
                        )
                    } else {
                        // Fallback when no entry could be loaded: the raw uwid is shown as the
                        // headword, the parent and pos lines are cleared or hidden, and the icon
                        // shows not mastered.
                        holder.setText(R.id.tv_key, index.uwid.toString())
                        holder.setGone(R.id.tv_parent_key, false)
                        holder.setText(R.id.tv_pos, "")
                        holder.setGone(R.id.iv_point, !hidePointIcon)
                        holder.setImageResource(R.id.iv_point, R.drawable.ic_point_not_mastered)
                        WelderexLogApi.error(TAG, "WordIndexAdapter uwid=" + index.uwid + " dictWord is null!")
                    }

                    // The key colour depends on cacheInfo. A null cacheInfo, a status of 0 or
                    // below, or a hidden point icon all give font_color_main.
                    if (index.cacheInfo != null) {
                        if (index.cacheInfo!!.status > 0 && !hidePointIcon) {
                            // Status 2 triggers a database lookup on every bind until it has been
                            // promoted to 3.
                            if (index.cacheInfo!!.status == 2) {
                                // 查询该词是否已在学习记录表中
                                val uwid = index.uwid.toString()
                                val uid = WelderexAppAccountApi.currentLoginUserUid
                                var inLearningTable = false
                                var cursor: Cursor? = null
                                try {
                                    val database = BaseApplication.instance.getDatabase(false)
                                    if (database != null) {
                                        // Matches on both the current user's uid and the word's
                                        // uwid, so rows belonging to another account do not
                                        // promote the status.
                                        cursor = database.rawQuery(
                                            "select * from table_learning_info where uid=? and uwid =?;",
                                            arrayOf(uid, uwid)
                                        )
                                    }
                                    inLearningTable = WelderexAppDBApi.isCursorNotEmpty(cursor)
                                    WelderexAppDBApi.closeCursor(cursor)
                                } catch (e: Exception) {
                                    // On failure inLearningTable stays false, so the status
                                    // remains 2 and the key keeps the main colour.
                                    WelderexLogApi.exception(LearningDbRepo.TAG, e)
                                } finally {
                                    WelderexAppDBApi.closeCursor(cursor)
                                }
                                if (inLearningTable) {
                                    // Writes the promotion onto the item, so later binds skip the
                                    // query and colour the key with color_review_learning.
                                    index.cacheInfo!!.status = 3
                                }
                            }
                            // Status mapping: 1 gives color_review_master, 3 gives
                            // color_review_learning, and 2 or any other value gives
                            // font_color_main.
                            when (index.cacheInfo!!.status) {
                                1 -> holder.setTextColor(
                                    R.id.tv_key,
                                    ContextCompat.getColor(mContext, R.color.color_review_master)
                                )
                                2 -> holder.setTextColor(
                                    R.id.tv_key,
                                    ContextCompat.getColor(mContext, R.color.font_color_main)
                                )
                                3 -> holder.setTextColor(
                                    R.id.tv_key,
                                    ContextCompat.getColor(mContext, R.color.color_review_learning)
                                )
                                else -> {
                                    holder.setTextColor(
                                        R.id.tv_key,
                                        ContextCompat.getColor(mContext, R.color.font_color_main)
                                    )
                                }
                            }
                        } else {
                            holder.setTextColor(
                                R.id.tv_key,
                                ContextCompat.getColor(mContext, R.color.font_color_main)
                            )
                        }
                    } else {
                        holder.setTextColor(R.id.tv_key, ContextCompat.getColor(mContext, R.color.font_color_main))
                    }
                    // Routes taps on the point icon to the adapter's child-click listener. The
                    // listener is registered even while the icon is hidden.
                    holder.addOnClickListener(R.id.iv_point)
                } else {
                    WelderexLogApi.error(TAG, "WordIndexAdapter info is null")
                    // A null word item shows its adapter position as a placeholder, so the row is
                    // never left blank.
                    holder.setText(R.id.tv_key, holder.adapterPosition.toString())
                }
            }
        }
    }

    /**
     * Only Int payloads equal to PAYLOAD_COLOR_HEADER on header rows have an effect. Other
     * payloads are ignored and leave the row as it was last bound.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: MultiItemEntity?, payloads: MutableList<Any>) {
        for (payload in payloads) {
            when (payload) {
                is Int -> {
                    if (payload == PAYLOAD_COLOR_HEADER && helper.itemViewType == TYPE_HEADER) {
                        val index = item as WordIndexHeaderInfo
                        // Example: with selectedHeaderName "A", the header named "A" turns
                        // main_red and the other headers that receive this payload turn
                        // font_color_main.
                        if (index.name == selectedHeaderName) {
                            helper.setTextColor(
                                R.id.tv_hot_word_header,
                                ContextCompat.getColor(mContext, R.color.main_red)
                            )
                        } else {
                            helper.setTextColor(
                                R.id.tv_hot_word_header,
                                ContextCompat.getColor(mContext, R.color.font_color_main)
                            )
                        }
                    }
                }
            }
        }
    }
}
