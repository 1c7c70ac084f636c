/*
 * Binds the English lookup history list, whose items are word keys, in one of two modes chosen by
 * fragmentType. "main_fragment" shows collect icons and enables swipe-to-delete, while
 * "edit_fragment" shows selection circles and turns swipe off. Each bind finds the word through
 * the view model, queries table_history for the key's modify time to show a date, and routes
 * clicks to the callback fields. The caller supplies the callbacks, selectedMap and
 * collectedWords, and refreshWords replaces the collected list and redraws every row.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.database.Cursor
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.widgets.SwipeMenuLayout
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AudioAssets
import welderex.hub.CollectWordManager
import welderex.hub.FontLoader
import welderex.hub.HistoryDao
import welderex.hub.ViewHelper
import welderex.hub.WordAudioViewModel
import welderex.hub.findWordAny
import welderex.hub.WordSearchCacheViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 英文 查阅历史 适配器
 */
class LookupEnglishHistoryAdapter(private val fragmentType: String, private val viewModel: WordSearchCacheViewModel) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.search_history_item_adapter) {
    /**
     * Each callback receives the row's word key; any callback left null makes the matching click
     * do nothing.
     */
    var onItemClick: ((String) -> Unit)? = null
    var onDeleteClick: ((String) -> Unit)? = null
    var onSelectClick: ((String) -> Unit)? = null
    var onClear: (() -> Unit)? = null

    /**
     * Keyed by word key in edit mode; a missing key or a null map shows the row as unselected.
     */
    var selectedMap: HashMap<String, Boolean>? = null

    var collectedWords: ArrayList<String>? = null
    /**
     * Replaces the collected list's contents with words and redraws every row; null or empty input
     * leaves an empty list.
     */
    fun refreshWords(words: List<String>?) {
        // Either branch leaves collectedWords non-null, which the addAll below depends on.
        if (collectedWords.isNullOrEmpty()) {
            collectedWords = arrayListOf()
        } else {
            collectedWords!!.clear()
        }
        if (words?.isNotEmpty() == true) {
            collectedWords!!.addAll(words)
        }

        notifyDataSetChanged()
    }

    /**
     * A null or empty key binds nothing, so a reused row keeps whatever an earlier bind set.
     */
    public override fun convert(holder: BaseViewHolder, item: String?) {
        if (!item.isNullOrEmpty()) {
            val word = WordAudioViewModel.findWordAny(viewModel, item, 0, 6)
            // Any fragmentType other than the two strings below skips the mode setup entirely.
            if (this.fragmentType == "main_fragment") {
                holder.itemView.findViewById<ImageView>(R.id.search_history_selector).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.search_history_collection).let { view ->
                    ViewHelper.setVisible(view, !CollectWordManager.shared.contains(item))
                }
                //查阅历史界面-收藏
                if(collectedWords!=null&&collectedWords!!.contains(item)){
                    // The icon image follows collectedWords from refreshWords, while its
                    // visibility above depends on CollectWordManager.
                    holder.setImageResource(R.id.search_history_collection, R.drawable.ic_collect_selected)
                }else{
                    holder.setImageResource(R.id.search_history_collection, R.drawable.ic_collect_unselect)
                }
                holder.itemView.findViewById<SwipeMenuLayout>(R.id.swipe_layout).setSwipeEnable(true)
                holder.itemView.findViewById<LinearLayout>(R.id.history_item_ll).setOnClickListener {
                    onItemClick?.invoke(item)
                }
            } else if (this.fragmentType == "edit_fragment") {
                holder.setVisible(R.id.search_history_selector, true)
                holder.setVisible(R.id.search_history_collection, false)
                // The map is read twice; the non-null check here is what makes selected!! hold.
                if (selectedMap?.get(item) != null) {
                    val selected = selectedMap?.get(item)
                    if (selected!!) {
                        holder.setImageResource(R.id.search_history_selector, R.drawable.ic_select_circle)
                    } else {
                        holder.setImageResource(R.id.search_history_selector, R.drawable.ic_unselect_circle)
                    }
                } else {
                    holder.setImageResource(R.id.search_history_selector, R.drawable.ic_unselect_circle)
                }
                holder.itemView.findViewById<SwipeMenuLayout>(R.id.swipe_layout).setSwipeEnable(false)
                holder.itemView.findViewById<LinearLayout>(R.id.history_item_ll).setOnClickListener {
                    onSelectClick?.invoke(item)
                }
            }
            var modifyTime: Long? = null
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var cursor: Cursor? = null
            try {
                BaseApplication.dbManager.prepare()
                val database =
                    BaseApplication.openDatabase(false)
                // Matches this user's rows for the key, excluding rows whose state is "3", with
                // the newest modify_time first. The query runs once per bind.
                cursor = database?.rawQuery(
                    "select * from table_history where uid=? and uwid = ? and state!=? order by modify_time DESC",
                    arrayOf(uid, item, "3")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    // Each row overwrites modifyTime, so the value left is from the last and
                    // oldest row: rows with 200 and 100 give 100.
                    while (!cursor.isAfterLast) {
                        val modifyTimeFromCursor = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        modifyTime = modifyTimeFromCursor
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                // A failure is logged and leaves modifyTime null, which hides the date below.
                WelderexLogApi.exception(HistoryDao.getTag(), e)
            } finally {
                // Runs whether or not the query succeeded.
                WelderexAppDBApi.closeCursor(cursor)
            }
            if (modifyTime != null) {
                holder.itemView.findViewById<TextView>(R.id.content_time).visibility = View.VISIBLE
                // The stored value is treated as seconds and scaled to the milliseconds Date
                // takes, so 86400 becomes 86,400,000.
                val millis: Long = modifyTime * 1000
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val dateString = simpleDateFormat.format(Date(millis))
                holder.setText(R.id.content_time, dateString)
            } else {
                holder.itemView.findViewById<TextView>(R.id.content_time).visibility = View.GONE
            }
            holder.setText(R.id.content_word, WelderexAppStringApi.text2Html(word?.word))
            // The icomoon typeface is applied to the symbol view only when dictType equals 8012;
            // other types keep whatever typeface the view already had.
            if (viewModel.dictType == 8012) {
                val etWordContentSymbol = holder.itemView.findViewById<TextView>(R.id.content_sysmbol)
                FontLoader.load(AudioAssets.dictFontPath)
                //设置文本的字体类型
                etWordContentSymbol.typeface = WelderexAppResApi.getTypefaceByName("font/icomoon.ttf")
            }
            // The symbol view shows the pos formatted with R.string.symbol. It is hidden when the
            // found word has no pos or no word was found.
            if (word?.pos.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.content_sysmbol).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.content_sysmbol).visibility = View.VISIBLE
                holder.setText(
                    R.id.content_sysmbol,
                    WelderexAppStringApi.text2Html(mContext.getString(R.string.symbol, word?.pos))
                )
            }

            // A click always marks the key as collected, whatever its current state.
            holder.itemView.findViewById<ImageView>(R.id.search_history_collection).setOnClickListener {
                CollectWordManager.shared.setCollected(true, item)
            }
            //删除
            holder.itemView.findViewById<TextView>(R.id.history_item_delete).setOnClickListener {
                onDeleteClick?.invoke(item)
            }
        }
    }

}
