/*
 * Binds a chat list with two row types, user rows (101) and robot rows (102), for a RecyclerView
 * through BaseMultiItemQuickAdapter. For each robot row, convert first resets every optional part
 * to a default. It then shows only the parts that the item's chatType calls for. All HTML chat
 * text goes through text2Html, with HtmlImageGetter resolving images, and then through
 * linkifySpans, which swaps plain URL spans for ChatUrlSpan. The companion update functions work
 * as paged "more" loaders: each call raises the item's showCount, rebuilds chatTextContent as HTML
 * from the start of the list, saves the record through viewModel.updateChatRecord, and on success
 * replaces and redraws the row. handleMenuAction carries out the long-press menu choices: it
 * copies text to the clipboard, or deletes the stored record and removes the row.
 */
package cn.telleto.android.digitize.module.robot.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.pojo.ChatUserInfo
import cn.telleto.android.digitize.pojo.RobotChatEntity
import cn.telleto.android.digitize.wys_modern_russian.R

import com.caverock.androidsvg.SVGImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AudioAssets
import welderex.hub.ChatItemClickListener
import welderex.hub.ChatMenuClickListener
import welderex.hub.ChatUrlSpan
import welderex.hub.DapeiMoreClickListener
import welderex.hub.FontLoaderLambda
import welderex.hub.GeshiMoreClickListener
import welderex.hub.JielongMoreClickListener
import welderex.hub.LiTypefaceLoader
import welderex.hub.RobotChatInfoDao
import welderex.hub.RobotChatLongClickListener
import welderex.hub.SentenceMoreClickListener
import welderex.hub.SvgDocument
import welderex.hub.SvgParser
import welderex.hub.DictTextProcessor.TextTools
import welderex.hub.TypefaceLoader
import welderex.hub.UserChatLongClickListener
import welderex.hub.UserIconUrlLambda
import welderex.hub.ZhuanTypefaceLoader

import java.io.ByteArrayInputStream

import kotlinx.coroutines.CoroutineScope

import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * The view model and click listener passed in here are read later by the companion helpers and by
 * the row bindings, so both are kept as public properties.
 */
@StabilityInferred(parameters = 0)
class RobotChatListAdapter(
    viewModel: RobotViewModel,
    index: Int,
    clickListener: ChatItemClickListener,
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {


    /**
     * Callback that receives a row position and the text of the chosen option.
     */
    interface ItemActionListener {
        fun onOptionSelected(position: Int, option: String)
    }

    /**
     * Set on the first copy in handleMenuAction and reused on later copies.
     */
    var clipboardManager: ClipboardManager? = null
    var listener: ItemActionListener? = null

    val viewModel: RobotViewModel
    /**
     * Declared as View.OnClickListener but filled from a ChatItemClickListener, so that type must
     * be usable as one. It is attached to the stroke play button and to the text of type 9 rows,
     * and in both cases the view's tag carries the ChatRobotInfo.
     */
    val clickListener: View.OnClickListener
    /**
     * Exposes mContext, the context the base adapter holds, to callers outside the class.
     */
    val adapterContext: Context get() = mContext

    /**
     * The avatar URL is worked out on first read, which is the first user-row binding, and then
     * reused.
     */
    val userIconUrl: Lazy<String> = lazy(UserIconUrlLambda.INSTANCE)
    /**
     * Four calligraphy typefaces, each made by a loader that is given this adapter and run on
     * first access. Every robot-row binding reads all four, so the first robot row bound pays the
     * loading cost.
     */
    val xingTypeface: Lazy<Typeface> = lazy(FontLoaderLambda(this))
    val zhuanTypeface: Lazy<Typeface> = lazy(ZhuanTypefaceLoader(this))
    val liTypeface: Lazy<Typeface> = lazy(LiTypefaceLoader(this))
    val caoTypeface: Lazy<Typeface> = lazy(TypefaceLoader(this))
    /**
     * May be null if the lookup by font path finds nothing. It is applied to the main text of
     * every robot row.
     */
    val pinyinTypeface: Typeface?

    init {
        this.viewModel = viewModel
        this.clickListener = clickListener

        // These two registered types are the only values convert's when handles; any other item
        // type is bound with nothing.
        addItemType(101, R.layout.item_robot_chat_user)
        addItemType(102, R.layout.item_robot_chat_robot)

        // The returned instances are thrown away, so these calls matter only for the work that
        // getInstance itself does.
        AudioAssets.getInstance()
        BaseApplication.getInstance()
        pinyinTypeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
    }

    /**
     * Rows are recycled, so every binding must set each visibility, text, tag and listener that an
     * earlier binding might have changed. The robot branch therefore hides all optional parts
     * first and then shows the ones for the current chatType.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            101 -> {
                // Items of type 101 must be ChatUserInfo, or this cast throws ClassCastException.
                val chatUserInfo = item as ChatUserInfo

                val chatContentView: TextView = holder.itemView.findViewById(R.id.tv_item_user_text)
                // A null or empty message hides the bubble. Otherwise the HTML is built with image
                // tags resolved to drawables, and LinkMovementMethod is set so that taps reach the
                // link spans.
                if(!chatUserInfo.chatTextContent.isNullOrEmpty()) {
                    chatContentView.visibility = View.VISIBLE
                    chatContentView.text =
                        linkifySpans(chatUserInfo.inputType, WelderexAppStringApi.text2Html(chatUserInfo.chatTextContent, HtmlImageGetter()))
                    chatContentView.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    chatContentView.visibility = View.GONE
                }
                WelderexAppUiApi.loadNetImage(
                    holder.itemView.findViewById<ImageView>(R.id.iv_item_user_icon),
                    userIconUrl.value,
                    R.drawable.icon_user_default
                )
                chatContentView.setOnLongClickListener(UserChatLongClickListener(chatUserInfo, this, holder))
            }

            102 -> {
                val chatTextView: TextView = holder.itemView.findViewById(R.id.tv_item_robot_text)

                // Shadows the parameter with the cast value. Items of type 102 must be
                // ChatRobotInfo.
                val item = item as ChatRobotInfo
                val contenct = item.chatTextContent
                if(!contenct.isNullOrEmpty()) {
                    chatTextView.visibility = View.VISIBLE
                    chatTextView.text =
                        linkifySpans(item.inputType, WelderexAppStringApi.text2Html(item.chatTextContent, HtmlImageGetter()))
                    chatTextView.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    chatTextView.visibility = View.GONE
                }

                holder.setTypeface(pinyinTypeface, R.id.tv_item_robot_text)

                // Reset defaults for a recycled row: the stroke frame, the nested list and the
                // "more" bar are hidden, and the more label and arrow are restored.
                holder.itemView.findViewById<FrameLayout>(R.id.fl_item_robot_bs).visibility = View.GONE

                holder.itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_item_robot_list).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_item_robot_more_text).text = mContext.getString(R.string.robot_more)
                holder.itemView.findViewById<ImageView>(R.id.iv_item_robot_more_arrow).visibility = View.VISIBLE
                // Clears the tag and click handler that a type 9 binding may have left, so that
                // tapping plain text does nothing.
                chatTextView.tag = null
                chatTextView.setOnClickListener(null)

                // The calligraphy block starts hidden; only type 11 can show it again.
                holder.itemView.findViewById<LinearLayout>(R.id.ll_shufa_root_content).visibility = View.GONE

                // Each calligraphy view gets its own typeface on every binding, since a recycled
                // row keeps whatever was set before.
                holder.setTypeface(R.id.tv_shufa_xing, xingTypeface.value)
                holder.setTypeface(R.id.tv_shufa_li, liTypeface.value)
                holder.setTypeface(R.id.tv_shufa_cao, caoTypeface.value)
                holder.setTypeface(R.id.tv_shufa_zhuan, zhuanTypeface.value)

                // All four calligraphy views show the same text, one per script. When the content
                // is null they are left untouched.
                item.chatTextContent?.let { shufaText ->
                    holder.itemView.findViewById<TextView>(R.id.tv_shufa_xing).text = shufaText
                    holder.itemView.findViewById<TextView>(R.id.tv_shufa_li).text = shufaText
                    holder.itemView.findViewById<TextView>(R.id.tv_shufa_cao).text = shufaText
                    holder.itemView.findViewById<TextView>(R.id.tv_shufa_zhuan).text = shufaText
                }

                // The content container width is reset to WRAP_CONTENT on every bind. Type 11
                // widens it to MATCH_PARENT. The params object is assigned back further down so
                // the change takes effect.
                val fl_item_robot_content = holder.itemView.findViewById<LinearLayout>(R.id.fl_item_robot_content)
                var flParams = fl_item_robot_content.layoutParams
                flParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

                // Types not listed here keep the defaults set above.
                when (item.chatType) {
                    // Stroke diagram. The frame opens only when there is SVG text. If parsing
                    // fails, the SVG view is hidden and searchKey is shown in the fallback text
                    // instead. The play button gets the item as its tag for clickListener.
                    2 -> {
                        var svgImageView: SVGImageView = holder.itemView.findViewById(R.id.pv_item_robot_bs)
                        svgImageView.visibility = View.GONE
                        if (!item.svgFileString.isNullOrEmpty()) {
                            svgImageView = holder.itemView.findViewById(R.id.pv_item_robot_bs)
                            svgImageView.visibility = View.VISIBLE
                            holder.itemView.findViewById<FrameLayout>(R.id.fl_item_robot_bs).visibility = View.VISIBLE

                            holder.itemView.findViewById<TextView>(R.id.tv_item_robot_nosvg)
                                .text = ""
                            // Fill colours are stripped before parsing. The whole parse is wrapped
                            // so that a malformed SVG is logged instead of breaking the binding.
                            runCatching {
                                val svgFileString = TextTools.stripFillColors(item.svgFileString)

                                val svg: SvgDocument = SvgParser().parse(ByteArrayInputStream(svgFileString!!.toByteArray()))
                                svgImageView.setSVG(svg)

                            }.onFailure {
                                WelderexLogApi.exception(tag.value, it)

                                svgImageView.visibility = View.GONE
                                holder.itemView.findViewById<TextView>(R.id.tv_item_robot_nosvg)
                                    .text = item.searchKey
                            }

                            holder.itemView.findViewById<ImageView>(R.id.iv_item_robot_bs_play).tag =
                                item
                            holder.itemView.findViewById<ImageView>(R.id.iv_item_robot_bs_play).setOnClickListener(
                                clickListener
                            )
                        } else {
                            svgImageView = holder.itemView.findViewById(R.id.pv_item_robot_bs)
                            svgImageView.visibility = View.GONE
                        }
                    }

                    // The "more" bar stays visible while fewer sentences are shown than exist. For
                    // example, with 5 sentences and showCount 2 the bar shows. Once showCount
                    // reaches 5 the bar hides.
                    5 -> {
                        val sentenceCount = if (item.sentenceList.isNullOrEmpty()) 0 else item.sentenceList.orEmpty().size
                        holder.itemView.findViewById<TextView>(R.id.tv_item_robot_more_text).text = mContext.getString(R.string.robot_zaoju_more)
                        if (item.showCount >= sentenceCount) {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility = View.GONE
                            holder.itemView.findViewById<ImageView>(R.id.iv_item_robot_more_arrow).visibility = View.VISIBLE
                        } else {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility = View.VISIBLE
                        }
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).setOnClickListener(
                            SentenceMoreClickListener(
                                this,
                                item, 1, holder
                            )
                        )
                    }

                    // Same paging rule as sentences, but applied to geshiList, keeping the default
                    // more label.
                    7 -> {
                        val geshi = if (item.geshiList.isNullOrEmpty()) 0 else item.geshiList!!.size
                        if (item.showCount >= geshi) {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility = View.GONE
                            holder.itemView.findViewById<ImageView>(R.id.iv_item_robot_more_arrow).visibility = View.VISIBLE
                        } else {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility = View.VISIBLE
                        }
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).setOnClickListener(
                            GeshiMoreClickListener(
                                this,
                                item, 1, holder
                            )
                        )
                    }

                    // Same paging rule, applied to jielongList.
                    8 -> {
                        val jielong = if (item.jielongList.isNullOrEmpty()) 0 else item.jielongList!!.size
                        if (item.showCount >= jielong) {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility = View.GONE
                            holder.itemView.findViewById<ImageView>(R.id.iv_item_robot_more_arrow).visibility = View.VISIBLE
                        } else {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility = View.VISIBLE
                        }
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).setOnClickListener(
                            JielongMoreClickListener(2, this, item, holder)
                        )
                    }

                    // Valid entries turn the "more" bar into a second way in. Its click calls
                    // callOnClick on the text view, so both paths reach clickListener with the
                    // item as tag. Invalid entries clear the tag and handler, so a tap does
                    // nothing.
                    9 -> {
                        if(item.validData) {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_item_robot_more_text).setText(R.string.robot_bianxi_more)
                            holder.itemView.findViewById<ImageView>(R.id.iv_item_robot_more_arrow).visibility = View.GONE

                            holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text).tag = item
                            holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text).setOnClickListener(clickListener)
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).setOnClickListener(
                                View.OnClickListener { holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text).callOnClick() }
                            )
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text).tag = null
                            holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text).setOnClickListener(null)
                        }
                    }

                    // Same paging rule, applied to dapeiList, with its own more label.
                    10 -> {
                        val dapeiList = item.dapeiList
                        var dapeisize = 0

                        if (!dapeiList.isNullOrEmpty()) {
                            dapeisize = dapeiList.size
                        }
                        holder.itemView.findViewById<TextView>(R.id.tv_item_robot_more_text).text = mContext.getString(R.string.robot_more_3)
                        if (item.showCount >= dapeisize) {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility = View.GONE
                            holder.itemView.findViewById<ImageView>(R.id.iv_item_robot_more_arrow).visibility = View.VISIBLE
                        } else {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility = View.VISIBLE
                        }
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).setOnClickListener(
                            DapeiMoreClickListener(
                                this,
                                item, 2, holder
                            )
                        )
                    }

                    // Type 11 stretches the container to full width and keeps the stroke frame
                    // hidden whatever the earlier defaults were.
                    11 -> {
                        flParams = fl_item_robot_content.layoutParams
                        flParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        var svgImageView: SVGImageView =  holder.itemView.findViewById(R.id.pv_item_robot_bs)
                        val textContentLen = item.chatTextContent?.length ?: 0
                        svgImageView.visibility = View.GONE

                        //以下为书法显示
                        svgImageView = holder.itemView.findViewById(R.id.pv_item_robot_bs)
                        svgImageView.visibility = View.GONE
                        holder.itemView.findViewById<FrameLayout>(R.id.fl_item_robot_bs).visibility = View.GONE

                        // The scripts appear in place of the text only for content of at most one
                        // character with a non-empty shufaList. For example, a one-character entry
                        // with two shufa entries hides the main text and shows the block.
                        if (textContentLen <= 1 && !item.shufaList.isNullOrEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text).visibility = View.GONE
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_shufa_root_content).visibility = View.VISIBLE

                            val shufa = item.shufaList
                            if (shufa != null) {
                                for (info in shufa) {
                                    // A display of 0 hides that script and any other value shows
                                    // it. Unknown type strings change nothing. The xingshu entry
                                    // toggles its whole container rather than the text view.
                                    val showval = if (info.display == 0) View.GONE else View.VISIBLE
                                    when (info.type) {
                                        "xingshu" -> holder.itemView.findViewById<LinearLayout>(R.id.ll_shufa_xing_content).visibility = showval
                                        "caoshu" -> holder.itemView.findViewById<TextView>(R.id.tv_shufa_cao).visibility = showval
                                        "zhuanshu" -> holder.itemView.findViewById<TextView>(R.id.tv_shufa_zhuan).visibility = showval
                                        "lishu" -> holder.itemView.findViewById<TextView>(R.id.tv_shufa_li).visibility = showval
                                    }
                                }
                            }
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text).visibility = View.VISIBLE
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_shufa_root_content).visibility = View.GONE
                        }
                    }
                }

                // Assigning the params back makes the view request layout with the width chosen
                // above.
                fl_item_robot_content.layoutParams = flParams
                fl_item_robot_content.setOnLongClickListener(
                    RobotChatLongClickListener(
                        item,
                        this, holder
                    )
                )
            }
        }
    }

    /**
     * Takes a snapshot of the URL spans before the loop, so removing spans does not disturb the
     * iteration. Each span is replaced by a ChatUrlSpan that wraps the original span, this adapter
     * and inputType, over the same start, end and flags, so link ranges and priority stay the
     * same. Input with no links comes back as a plain copy.
     */
    fun linkifySpans(inputType: Int, spannedText: Spanned): SpannableStringBuilder {
        val builder = SpannableStringBuilder(spannedText)
        val urlSpans = builder.getSpans(0, spannedText.length, URLSpan::class.java)
        for (urlSpan in urlSpans) {
            val start = builder.getSpanStart(urlSpan)
            val end = builder.getSpanEnd(urlSpan)
            val flags = builder.getSpanFlags(urlSpan)

            builder.removeSpan(urlSpan)
            builder.setSpan(ChatUrlSpan(urlSpan,this, inputType), start, end, flags)
        }
        return builder
    }

    /**
     * Robot rows get only "copy"; user rows get "copy" and "delete". The chosen index goes to
     * ChatMenuClickListener with the position and text. The array order matches handleMenuAction,
     * where index 0 copies and 1 deletes.
     */
    fun showOptionsDialog(position: Int, text: String, isRobot: Boolean) {
        val builder = AlertDialog.Builder(mContext)
            .setItems(if (isRobot) copyOnlyOptions else copyDeleteOptions, ChatMenuClickListener(this, position, text))
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Image sources must be decimal drawable resource ids; any other text makes toInt throw
     * NumberFormatException. The bounds are set to the intrinsic size because Html draws an image
     * using the bounds it was given.
     */
    inner class HtmlImageGetter : Html.ImageGetter {
        override fun getDrawable(source: String): Drawable? {
            val drawableId = source.toInt()
            val drawable = ContextCompat.getDrawable(mContext, drawableId)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            return drawable
        }
    }

    companion object {
        /**
         * Log tag used when SVG parsing fails.
         */
        val tag: Lazy<String> = lazy { "RobotChatListAdapter" }

        /**
         * Shows three more collocations per call, joined by em spaces, with a break after every
         * third. For example, with 8 entries and showCount 0, the loop stops at index 3 and sets
         * showCount to 3. The next call stops at 6. A third call runs out at 8, which meets the
         * list size, so showCount becomes 8. The text is rebuilt from the first entry each time.
         * The record is saved with key "10" plus searchKey, and mContext is passed only if it is a
         * CoroutineScope. Only a true result replaces and redraws the row.
         */
        @JvmStatic
        fun updateDapeiContent(
            adapter: RobotChatListAdapter,
            chatItem: ChatRobotInfo?,
            holder: BaseViewHolder
        ) {
            val viewModel: RobotViewModel = adapter.viewModel
            if (chatItem != null && !chatItem.dapeiList.isNullOrEmpty() && !chatItem.searchKey.isNullOrEmpty()) {
                val builder = StringBuilder()
                val resultList = chatItem.dapeiList.orEmpty()
                var index = 0
                for (result in resultList) {
                    builder.append(result).append("&emsp;")
                    index++
                    if (index >= chatItem.showCount + 3) {
                        chatItem.showCount = index
                        break
                    }
                    if (index % 3 == 0) builder.append("<br>")
                }
                if (index >= (chatItem.dapeiList?.size ?: 0)) {
                    chatItem.showCount = chatItem.dapeiList?.size ?: 0
                }
                chatItem.chatTextContent = builder.toString()
            }
            if (chatItem != null && viewModel.updateChatRecord(
                    adapter.mContext as? CoroutineScope,
                    chatItem.chatType,
                    "10" + chatItem.searchKey
                )
            ) {
                adapter.setData(holder.layoutPosition, chatItem)
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
        }

        /**
         * Shows four more entries per call as links, where href is the uwid and the link text is
         * the word, all inside one font colour. The words per line depend on searchKey length: 2
         * characters gives 5 per line, 3 gives 4, and anything else gives 3. For example, with 10
         * entries and showCount 0, indices 1 to 3 continue and index 4 stops with showCount 4. The
         * last entry always takes the else branch, so showCount ends equal to the list size.
         */
        @JvmStatic
        fun updateGeshiContent(
            adapter: RobotChatListAdapter,
            chatItem: ChatRobotInfo?,
            holder: BaseViewHolder
        ) {
            val viewModel: RobotViewModel = adapter.viewModel
            if (chatItem != null && !chatItem.geshiList.isNullOrEmpty() && !chatItem.searchKey.isNullOrEmpty()) {
                val builder = StringBuilder()
                builder.append("<font color='#222222'>")
                val numPerRow = when {
                    chatItem.searchKey!!.length == 2 -> 5
                    chatItem.searchKey!!.length == 3 -> 4
                    else -> 3
                }
                var index = 0
                for (result in chatItem.geshiList.orEmpty()) {
                    builder.append("<a href=")
                        .append(result.uwid)
                        .append(">")
                        .append(result.word)
                        .append("</a>&emsp;")
                    index++
                    if(index < chatItem.showCount + 4 && index < (chatItem.geshiList?.size ?: 0)) {
                        if (index % numPerRow == 0) builder.append("<br>")
                    } else {
                        chatItem.showCount = index
                        break
                    }
                }

                builder.append("</font>")
                chatItem.chatTextContent = builder.toString()
            }
            if (chatItem != null && viewModel.updateChatRecord(
                    adapter.mContext as? CoroutineScope,
                    chatItem.chatType,
                    "7" + chatItem.searchKey
                ) ) {
                adapter.setData(holder.layoutPosition, chatItem)
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
        }

        val copyDeleteOptions = arrayOf<CharSequence>("复制", "删除")
        val copyOnlyOptions = arrayOf<CharSequence>("复制")

        /**
         * The intro line depends on inputType: 148 picks the idiom wording. Each entry is stripped
         * and trimmed, and blank entries are skipped without being counted. The href keeps the
         * cleaned text, while the display uses toDisplayText. The words per line follow the length
         * of each entry: 3 gives 4, 2 gives 5, otherwise 3. For example, with two-character
         * entries and showCount 0, the loop stops at index 4 with showCount 4. The content is
         * replaced only when at least one entry was written. The record update runs even when the
         * list is empty.
         */
        @JvmStatic
        fun updateJielongContent(
            adapter: RobotChatListAdapter,
            chatItem: ChatRobotInfo,
            holder: BaseViewHolder
        ) {
            val inputType = chatItem.inputType
            val viewModel = adapter.viewModel
            if (!chatItem.jielongList.isNullOrEmpty()) {
                val builder = StringBuilder()
                val introResId = if (inputType == 148) R.string.robot_jielong_content_chengyu else R.string.robot_jielong_content_simple
                builder.append(BaseApplication.getInstance().getString(introResId))
                builder.append("<br>")
                val resultList = chatItem.jielongList!!
                var index = 0
                for (rawText in resultList) {
                    val cleanedText = TextTools.stripAndTrim(rawText)
                    if (cleanedText.isNullOrEmpty()) continue
                    val upperText = RobotViewModel.toDisplayText(cleanedText)
                    builder.append("<a href='").append(cleanedText).append("'>").append(upperText).append("</a>&emsp;")
                    index++
                    val wrappingCount = when (cleanedText.length) {
                        3 -> 4
                        2 -> 5
                        else -> 3
                    }
                    if (index % wrappingCount == 0) builder.append("<br>")
                    if (index >= chatItem.showCount + 4) {
                        chatItem.showCount = index
                        break
                    }
                    chatItem.jielongList?.let {
                        if (index == it.size) {
                            chatItem.showCount = it.size
                        }
                    }
                }
                // Clamps showCount so it never reports more shown entries than the list holds.
                if (chatItem.showCount >= chatItem.jielongList!!.size) {
                    chatItem.showCount = chatItem.jielongList!!.size
                }
                if (index > 0) {
                    chatItem.chatTextContent = builder.toString()
                }
            }
            if (viewModel.updateChatRecord(
                    adapter.mContext as? CoroutineScope,
                    chatItem.chatType,
                    "8" + chatItem.searchKey
                )) {
                adapter.setData(holder.layoutPosition, chatItem)
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
        }

        /**
         * Shows two more sentences per call, one per line. For example, with 5 sentences,
         * showCount goes from 0 to 2, then to 4, then to 5, because the third call exhausts the
         * list and the size check sets it. The record key is "5" plus searchKey, and the row is
         * refreshed the same way as the other loaders.
         */
        @JvmStatic
        fun updateSentenceContent(
            adapter: RobotChatListAdapter,
            chatItem: ChatRobotInfo?,
            holder: BaseViewHolder
        ) {
            val viewModel = adapter.viewModel
            if (chatItem != null && !chatItem.sentenceList.isNullOrEmpty() && !chatItem.searchKey.isNullOrEmpty()) {
                val builder = StringBuilder()
                val resultList = chatItem.sentenceList.orEmpty()
                var index = 0
                for (result in resultList) {
                    builder.append(result)
                    index++
                    if (index >= chatItem.showCount + 2) {
                        chatItem.showCount = index
                        break
                    }

                    builder.append("<br>")

                }
                if (index >= (chatItem.sentenceList?.size ?: 0)) {
                    chatItem.showCount = chatItem.sentenceList?.size ?: 0
                }
                chatItem.chatTextContent = builder.toString()
            }
            if (chatItem != null && viewModel.updateChatRecord(
                    adapter.mContext as? CoroutineScope,
                    chatItem.chatType,
                    "5" + chatItem.searchKey
                )
            ) {
                adapter.setData(holder.layoutPosition, chatItem)
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
        }

        /**
         * Index 0 copies the text under the clip label "robot copy text" and shows a toast. Index
         * 1 deletes the row's record and then removes the row.
         */
        @JvmStatic
        fun handleMenuAction(adapter: RobotChatListAdapter, position: Int, text: String, menuIndex: Int) {
            when (menuIndex) {
                0 -> {
                    if (adapter.clipboardManager == null) {
                        adapter.clipboardManager = adapter.mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    }
                    if (adapter.clipboardManager != null) {
                        adapter.clipboardManager!!.setPrimaryClip(ClipData.newPlainText("robot copy text", text))
                        WelderexAppUiApi.showToast(R.string.has_add_to_cliboard)
                    }
                }
                1 -> {
                    // The item at this position must be a RobotChatEntity. Rows with an empty
                    // searchKey skip the database step but are still removed.
                    val chatItem = adapter.getItem(position) as RobotChatEntity
                    val searchKey = chatItem.searchKey
                    if (!searchKey.isNullOrEmpty()) {
                        val chatType = chatItem.chatType
                        val inputType = chatItem.inputType
                        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                        // Locks on RobotChatInfoDao, so this read-then-write sequence does not
                        // interleave with other code that locks on the same object.
                        synchronized(RobotChatInfoDao) {
                            var database: SQLiteDatabase? = null
                            try {
                                database = BaseApplication.getInstance().getDatabase(true)
                                var cursor: Cursor? = null
                                if (database != null) {
                                    cursor = database.rawQuery(
                                        "select state from table_robot_chat_info where uid=? and searchKey=? and chatType=? and inputType=?;",
                                        arrayOf(uid, searchKey, chatType.toString(), inputType.toString())
                                    )
                                }
                                // A missing record gives state -1, so the branch below issues a
                                // delete that matches nothing.
                                val state = if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                    cursor!!.moveToFirst()
                                    cursor.getInt(0)
                                } else {
                                    -1
                                }
                                WelderexAppDBApi.closeCursor(cursor)
                                // The transaction begins only after the cursor is closed.
                                // setTransactionSuccessful is reached only if no exception came
                                // first, and the finally block hands the database to
                                // commitTransaction in either case.
                                database?.beginTransaction()
                                // A stored record whose state is not 1 is flagged with state 3; otherwise it is deleted
                                if (state >= 0 && state != 1) {
                                    database?.execSQL(
                                        "update table_robot_chat_info set state=? where uid=? and searchKey=? and chatType=? and inputType=?",
                                        arrayOf<Any>(3, uid, searchKey, chatType, inputType)
                                    )
                                } else {
                                    database?.execSQL(
                                        "delete from table_robot_chat_info where uid=? and searchKey=? and chatType=? and inputType=?;",
                                        arrayOf(uid, searchKey, chatType.toString(), inputType.toString())
                                    )
                                }
                                database?.setTransactionSuccessful()
                            } catch (e: Exception) {
                                // Database errors are logged and not rethrown, so the row is still
                                // removed from the list below.
                                WelderexLogApi.exception(RobotChatInfoDao.getTag(), e)
                            } finally {
                                WelderexAppDBApi.commitTransaction(database)
                            }
                        }
                    }
                    // Removes the row from the adapter whatever the database outcome was.
                    adapter.remove(position)
                }
            }
        }
    }

}
