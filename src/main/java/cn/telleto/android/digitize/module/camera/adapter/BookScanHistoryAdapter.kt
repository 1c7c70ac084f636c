/*
 * Fills each scan history row from one ScanHistoryInfo; taps on the delete icon reach the
 * adapter's item child click listener.
 */
package cn.telleto.android.digitize.module.camera.adapter

import android.text.format.DateFormat
import cn.telleto.android.digitize.pojo.ScanHistoryInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** The scanned pages, newest first: page number, scan time and a delete button. */
class BookScanHistoryAdapter : BaseQuickAdapter<ScanHistoryInfo, BaseViewHolder>(R.layout.item_book_scan_history) {
    override fun convert(helper: BaseViewHolder, item: ScanHistoryInfo?) {
        // The time is read as seconds and multiplied by 1000 for DateFormat; a null item shows a
        // null page and time zero.
        helper.setText(R.id.tv_page, mContext.getString(R.string.scan_history_page, item?.page))
            .setText(R.id.tv_time, DateFormat.format("yyyy-MM-dd HH:mm", (item?.time ?: 0L) * 1000))
            .addOnClickListener(R.id.iv_delete)
    }
}
