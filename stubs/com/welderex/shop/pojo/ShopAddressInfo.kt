// Stand-in for the maker's SDK class com.welderex.shop.pojo.ShopAddressInfo (a delivery address
// of the online shop, not served by any registry): the fields the project reads.
package com.welderex.shop.pojo

open class ShopAddressInfo {
    var name: String? = null
    var mob: String? = null
    var province: String? = null
    var city: String? = null
    var area: String? = null
    var details: String? = null
}
