// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppAuthApi (not served by
// any registry): the grant (purchase) check. Orders are kept in a private map that no production
// code fills, so every grant answers UNPAID and VIP and quota gates stay in force; only test code
// may put an order there (by reflection).
package com.welderex.framework.api

import com.welderex.framework.repo.db.pojo.AppOrderInfo

class WelderexAppAuthApi {
    companion object {
        /** Orders by grant. Nothing in the app adds to it. */
        private val orders = HashMap<String, AppOrderInfo>()

        /** A live order: not overdue, not ended, and not a trial (an experience-period order grants nothing). */
        private fun isValid(order: AppOrderInfo): Boolean =
            order.status != 3 && order.eperiod != true &&
                (order.ettl == 0L || order.ettl * 1000L > WelderexAppEnvApi.getServertime())

        /** The order for [grant] of user [uid] (any user when uid is null), or null. */
        @Synchronized
        fun getOrderInfo(grant: String?, uid: String? = null): AppOrderInfo? {
            if (grant.isNullOrEmpty()) return null
            val order = orders[grant] ?: return null
            return if (uid == null || order.uid == null || order.uid == uid) order else null
        }

        @Synchronized
        fun getLastOrderInfo(grant: String?): AppOrderInfo? = getOrderInfo(grant)

        /** Whether [orderInfo] is a live order. [isOnline] asks for a server check; none is made. */
        fun isAuthorize(orderInfo: AppOrderInfo?, isOnline: Boolean = false): Boolean =
            orderInfo != null && isValid(orderInfo)

        fun isAuthorize(grant: String?, isOnline: Boolean = false): Boolean =
            isAuthorize(getOrderInfo(grant), isOnline)

        /** Grants the user holds; [includeExpired] keeps the overdue ones too. */
        @Synchronized
        fun getUserOrderGrants(includeExpired: Boolean): List<String> =
            orders.values.filter { includeExpired || isValid(it) }.mapNotNull { it.grant }

        fun isOneYearMembershipFromBookScan(): Boolean = false
    }
}
