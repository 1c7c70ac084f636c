package cn.telleto.android.digitize.module.camera.adapter

import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.pojo.QrCodeResultBodyInfo
import cn.telleto.android.digitize.pojo.QrCodeResultHeaderInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import welderex.hub.TextScanViewModel

/**
 * The words of one scanned book page: a header row per initial letter
 * ([QrCodeResultHeaderInfo]) followed, once expanded, by its word rows ([QrCodeResultBodyInfo]).
 * A word row reports taps, long presses, its help icon and its search icon to [listener].
 */
class BookScanWordListAdapter(
    val viewModel: TextScanViewModel,
    private val listener: OnWordClickListener?
) : BaseQuickAdapter<Any, BaseViewHolder>(ArrayList()) {

    /** What a word row asks of the screen; the keys are word ids, except for [onKeywordSearch]. */
    interface OnWordClickListener {
        fun onWordClick(v: View, key: String)
        fun onWordHelpClick(v: View, key: String?)
        fun onWordLongClick(v: View, key: String?)
        fun onKeywordSearch(key: String)
    }

    override fun getDefItemViewType(position: Int): Int =
        if (getItem(position) is QrCodeResultHeaderInfo) QrCodeResultHeaderInfo.TYPE else QrCodeResultBodyInfo.TYPE

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(
            parent,
            if (viewType == QrCodeResultHeaderInfo.TYPE) R.layout.item_book_scan_word_header else R.layout.item_book_scan_word
        )

    override fun convert(helper: BaseViewHolder, item: Any?) {
        when (item) {
            is QrCodeResultHeaderInfo -> helper.setText(R.id.tv_scan_header, item.key ?: "")
            is QrCodeResultBodyInfo -> {
                helper.setText(R.id.tv_scan_word, item.key ?: "")
                val row = helper.itemView
                row.setOnClickListener { listener?.onWordClick(it, item.uwid ?: "") }
                row.setOnLongClickListener {
                    listener?.onWordLongClick(it, item.uwid)
                    true
                }
                helper.getView<View>(R.id.iv_scan_word_help).setOnClickListener {
                    listener?.onWordHelpClick(it, item.uwid)
                }
                helper.getView<View>(R.id.iv_scan_word_search).setOnClickListener {
                    item.key?.let { key -> listener?.onKeywordSearch(key) }
                }
            }
        }
    }
}
