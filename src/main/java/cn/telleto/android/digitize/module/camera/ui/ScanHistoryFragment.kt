/*
 * Shows the logged-in user's scan history as a vertical list and opens a result page for a tapped
 * entry. initViews must run first, because it creates the adapter and wires the RecyclerView.
 * loadScanHistory then reads rows from the local database into that adapter and toggles the
 * empty-state text. Tapping a row turns its stored page text into an int and passes it to
 * BookScanResultActivity, while clicks on child views go to ScanHistoryChildClickListener.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.content.Intent
import android.database.Cursor
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.camera.adapter.BookScanHistoryAdapter
import cn.telleto.android.digitize.pojo.ScanHistoryInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.LogLock
import welderex.hub.ScanHistoryChildClickListener
import welderex.hub.TextScanViewModel
import kotlinx.android.synthetic.main.fragment_book_scan_history.*

class ScanHistoryFragment : BaseFragment() {

    // Created in initViews; loadScanHistory and the click handler dereference it with !!, so
    // neither may run before initViews.
    private var adapter: BookScanHistoryAdapter? = null

    private val viewModel: TextScanViewModel by activityViewModels()

    // Fetches rows for the current uid, skips state "3" and puts the newest modify_time first,
    // copying page and modify_time into ScanHistoryInfo items. If the query throws, the error is
    // logged and any rows read before the failure are still shown.
    override
    fun loadScanHistory() {
        // Make sure the activity-scoped view model exists
        this.viewModel
        val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()
        val historyList: ArrayList<ScanHistoryInfo> = ArrayList()
        var cursor: Cursor? = null
        try {
            cursor = BaseApplication.getInstance().openDatabase(false)?.rawQuery("select * from table_scan_history_info where uid=? and state!=? order by modify_time desc", arrayOf(uid, "3"))
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                while (!cursor!!.isAfterLast) {
                    val item: ScanHistoryInfo = ScanHistoryInfo()
                    item.setPage(cursor!!.getString(cursor!!.getColumnIndex("page")))
                    item.setTime(cursor!!.getLong(cursor!!.getColumnIndex("modify_time")))
                    historyList.add(item)
                    cursor!!.moveToNext()
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(LogLock.tag(), e)
        } finally {
            // Runs on both success and failure, so the cursor is released before the adapter
            // receives the list.
            WelderexAppDBApi.closeCursor(cursor)
        }
        this.adapter!!.setNewData(historyList)
        // 8 and 0 are View.GONE and View.VISIBLE, so the empty message appears only when no rows
        // were loaded.
        if (!historyList.isEmpty()) {
            tv_empty!!.setVisibility(8)
        } else {
            tv_empty!!.setText(this.getString(R.string.scan_history_empty))
            tv_empty!!.setVisibility(0)
        }
    }

    override
    fun getLayoutId(): Int {
        return R.layout.fragment_book_scan_history
    }

    override
    fun initViews() {
        this.adapter = BookScanHistoryAdapter()
        // Orientation 1 is vertical for both the layout manager and the divider.
        recycleView!!.setLayoutManager(LinearLayoutManager(this.getContext(), 1, false))
        recycleView!!.addItemDecoration(DividerItemDecoration(this.getContext(), 1))
        recycleView!!.setAdapter(adapter)
        recycleView!!.addOnItemTouchListener(object : OnItemClickListener() {
            public override
            fun onSimpleItemClick(mAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val info: ScanHistoryInfo? = this@ScanHistoryFragment.adapter!!.getItem(position) as ScanHistoryInfo?
                if (info != null && !info.getPage().isNullOrEmpty()) {
                    // The page column holds text; only a non-negative value opens the result
                    // screen, passed as extra_key_page.
                    val index: Int = info.getPage()!!.toInt()
                    if (index >= 0) {
                        val intent: Intent = Intent(this@ScanHistoryFragment.getContext(), BookScanResultActivity::class.java)
                        intent.putExtra("extra_key_page", index)
                        this@ScanHistoryFragment.startActivity(intent)
                    }
                }
            }
        })
        this.adapter!!.setOnItemChildClickListener(ScanHistoryChildClickListener(this))
    }

}
