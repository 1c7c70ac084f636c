// Stand-in for the maker's SDK class com.welderex.shop.pojo.LocationAreaInfo (a region of the
// shop's address picker, not served by any registry): the fields the project reads.
package com.welderex.shop.pojo

open class LocationAreaInfo {
    var area: String? = null
    var children: List<AreaInfo>? = null

    open class AreaInfo {
        var area: String? = null
        var children: List<AreaInfo>? = null
    }
}
