// Stand-in for the maker's SDK class com.welderex.ciku.AppHdbDictWord (a word of the segmented
// sentence shown by WordPageSliceView, not served by any registry).
package com.welderex.ciku

open class AppHdbDictWord(var word: String? = null)
