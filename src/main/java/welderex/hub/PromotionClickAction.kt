/*
 * Handles a click on a promotion by counting it in the operation ad table, recording an analytics
 * event and then opening the promotion dialog. A database failure is only logged and does not stop
 * the later steps.
 */
package welderex.hub

import android.view.View
import android.widget.TextView
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

internal class PromotionClickAction(
    private val promotionInfo: AppPromotionInfo,
    private val activity: AppDispatcherActivity,
    private val targetView: TextView,
    private val onClickCallback: (View, AppPromotionInfo) -> Unit
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        WelderexLogApi.nLog(CouponRepository.TAG + "->updatePromotionClickTimes() nid=" + promotionInfo.nid)
        val nid = promotionInfo.nid
        // Only a non-empty nid is counted, since it is the row key in the update.
        if (!nid.isNullOrEmpty()) {
            // count the click on this promotion
            synchronized(OperationAdDao) {
                try {
                    // If no database is returned, the update is skipped without a log entry.
                    val database: SQLiteDatabase? = AppDatabase.getDatabase(true)
                    database?.execSQL(
                        "UPDATE table_operation_ad_info SET click_count=click_count+1 WHERE nid=?;",
                        arrayOf<Any>(nid)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(OperationAdDao.tag, e)
                }
            }
        }
        // A null nid is recorded as an empty string.
        AnalyticsTracker.instance.record(promotionInfo.nid ?: "", "app_04_")
        CouponRepository.showPromotionDialog(activity, targetView, promotionInfo, onClickCallback)
    }
}
