// Stand-in for the maker's SDK class com.welderex.shop.pojo.ShopOrderInfo (an order of the online
// shop, not served by any registry). The shop is not part of this build, so no order exists.
package com.welderex.shop.pojo

open class ShopOrderInfo
