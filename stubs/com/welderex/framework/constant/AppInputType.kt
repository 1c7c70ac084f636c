// Stand-in for the maker's SDK enum com.welderex.framework.constant.AppInputType (not served by any
// registry): the ways a search can be typed in.
package com.welderex.framework.constant

enum class AppInputType {
    TYPE_KEYBOARD,
    TYPE_ASR,
    TYPE_HWR,
    TYPE_OCR,
    TYPE_FUZZY_QUERY
}
