package cn.telleto.android.digitize.pojo

/** One bought product in the purchase-success dialog: its grant, name and last day. */
class ProductPurchaseInfo {
    var grant: String? = null
    var title: String? = null
    /** Last day (yyyy-MM-dd), unset for a product without an end. */
    var deadline: String? = null
}
