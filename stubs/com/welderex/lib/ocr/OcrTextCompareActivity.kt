// Stand-in for the maker's SDK screen com.welderex.lib.ocr.OcrTextCompareActivity (recognized text
// beside its translation, not served by any registry).
package com.welderex.lib.ocr

import com.welderex.sdkmod.StandInActivity

open class OcrTextCompareActivity : StandInActivity()
