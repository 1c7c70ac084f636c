package welderex.hub

import com.welderex.log.api.WelderexLogApi

/** Counts of the operation ads/promotions kept in table_operation_ad_info. */
object AdRepository {

    /** Adds one to the show count of the ad [nid] (an empty nid counts nothing). */
    @JvmStatic
    fun markShown(nid: String?) {
        if (nid.isNullOrEmpty()) return
        synchronized(DbLock.lock) {
            try {
                DatabaseProvider.openDatabase(true)?.execSQL(
                    "UPDATE table_operation_ad_info SET show_count=show_count+1 WHERE nid=?;",
                    arrayOf<Any>(nid)
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(DbLock.Tag.name(), e)
            }
        }
    }

    /** The promotion in force whose nid is [nid], if the promotion feed gave one. */
    @JvmStatic
    fun findByNid(nid: String?): com.welderex.framework.repo.db.pojo.AppPromotionInfo? {
        if (nid.isNullOrEmpty()) return null
        return CouponRepository.getValidPromotions().firstOrNull { it.nid == nid }
    }
}
