// Stand-in for the maker's SDK object com.welderex.lib.ocr.api.TranslationRequestApi (the OCR
// module's translation service, not served by any registry). No translation service is part of
// this build: every batch comes back with no translated line.
package com.welderex.lib.ocr.api

import com.welderex.lib.ocr.bean.BatchTranslationResultInfo

object TranslationRequestApi {
    fun translateInfoBatch(
        lines: List<String>,
        languageType: String,
        firstPage: Boolean = false
    ): BatchTranslationResultInfo = BatchTranslationResultInfo().apply { translatedList = emptyList() }
}
