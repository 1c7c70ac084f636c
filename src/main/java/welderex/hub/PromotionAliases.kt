package welderex.hub

import android.view.View
import android.widget.ImageView
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import org.sqlite.database.sqlite.SQLiteDatabase

// The promotion pieces' names for the app database, the click counters, the analytics record and
// the promotion cache; all are DatabaseProvider's, AnalyticsTracker's and CouponRepository's.

/** The lock and log tag of table_operation_ad_info's counters. */
object OperationAdDao {
    val tag: String get() = DbLock.Tag.name()
}

object LookupTblInfoElse {
    val tag: String get() = DbLock.Tag.name()
}

object AppDatabase {
    fun getDatabase(readonly: Boolean): SQLiteDatabase? = DatabaseProvider.getDatabase(readonly)
}

/** A tapped promotion goes to its page's handler (CouponRepository.showPromotion). */
object CouponClickHandler {
    val tag: String get() = CouponRepository.TAG

    fun handleImpl(
        activity: AppDispatcherActivity, view: View, info: AppPromotionInfo,
        listener: (View, AppPromotionInfo) -> Unit
    ) = CouponRepository.showPromotion(activity, view, info, listener)
}

class PromotionHistoryRepo private constructor() {
    fun recordClick(nid: String, prefix: String) = AnalyticsTracker.instance.track(nid, prefix)

    companion object {
        val instance: PromotionHistoryRepo by lazy { PromotionHistoryRepo() }
    }
}

class PromotionReporter private constructor() {
    fun report(nid: String, prefix: String) = AnalyticsTracker.instance.track(nid, prefix)

    companion object {
        val instance: PromotionReporter by lazy { PromotionReporter() }
    }
}

object PromotionInfoCache {
    /** The promotion in force whose nid is [nid] (the one a purchase was abandoned under). */
    fun abandonCachedPromoInfo(nid: String?): AppPromotionInfo? = AdRepository.findByNid(nid)
}

/** Taps on this view reach [onClick] at most once per [interval] milliseconds. */
fun View.setOnThrottledClickListener(interval: Long, onClick: (View) -> Unit) = click(interval, onClick)

/** A tap on a shown promotion banner [imageView]: counted and handed on as PromotionClickListener does. */
class PromotionClickLambda(
    private val promotion: AppPromotionInfo,
    private val activity: AppDispatcherActivity,
    private val imageView: ImageView,
    private val listener: (Any?, Any?) -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        PromotionClickListener(activity) { v, info -> listener(v, info) }.onBannerClick(imageView, promotion)
    }
}
