// Stand-in for the maker's SDK pojo com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo (not
// served by any registry): the outcome of a purchase attempt for a grant.
package com.welderex.framework.repo.pay.pojo

class AppPurchaseResultInfo(val grant: String?, val payStatus: Boolean)
