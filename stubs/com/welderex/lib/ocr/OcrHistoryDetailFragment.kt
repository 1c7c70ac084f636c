// Stand-in for the maker's SDK fragment com.welderex.lib.ocr.OcrHistoryDetailFragment (one photo of
// the OCR history, not served by any registry).
package com.welderex.lib.ocr

import androidx.fragment.app.Fragment

open class OcrHistoryDetailFragment : Fragment() {
    companion object {
        @JvmField
        val INITIAL_STATE: Int = 0
    }
}
