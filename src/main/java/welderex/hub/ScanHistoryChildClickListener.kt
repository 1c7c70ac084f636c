/*
 * Handles taps on a scan history row's child views. Only the delete icon acts on a tap. It sets
 * state 3 and the modify time on every history row of the logged-in user with that page, under
 * LogLock, and then has the fragment reload its list.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.camera.ui.ScanHistoryFragment
import cn.telleto.android.digitize.pojo.ScanHistoryInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/** A history row's delete button: the page's row gets state 3 (left out of the lists) and the list reloads. */
class ScanHistoryChildClickListener(private val fragment: ScanHistoryFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position whose item is not a ScanHistoryInfo is ignored.
        val info = adapter.getItem(position) as? ScanHistoryInfo ?: return
        // Taps on any other child view of the row do nothing.
        if (view.id != R.id.iv_delete) return
        synchronized(LogLock) {
            try {
                // If no database is returned, the update is skipped without an error.
                BaseApplication.getInstance().openDatabase(true)?.execSQL(
                    "update table_scan_history_info set state=?,modify_time=? where uid=? and page=?;",
                    arrayOf<Any?>(3, WelderexAppEnvApi.ts, WelderexAppAccountApi.getCurrentLoginUserUid(), info.page)
                )
            } catch (e: Exception) {
                // A failed update is only logged, so the list below still reloads.
                WelderexLogApi.exception(LogLock.tag, e)
            }
        }
        fragment.loadScanHistory()
    }
}
