// Stand-in for the maker's SDK DAO com.welderex.lib.ocr.bean.TranslationHistoryDao (the OCR photo
// history, a Room DAO in the maker's module, not served by any registry): keeps the history in
// memory, per user and language.
package com.welderex.lib.ocr.bean

open class TranslationHistoryDao {

    private class Row(val userId: String?, val languageId: String?, val info: OcrTranslationInfo)

    private val rows = mutableListOf<Row>()

    @Synchronized
    fun insert(userId: String?, languageId: String?, info: OcrTranslationInfo) {
        rows.add(Row(userId, languageId, info))
    }

    @Synchronized
    fun getInfos(userId: String?, languageId: String?): List<OcrTranslationInfo> =
        rows.filter { it.userId == userId && it.languageId == languageId }.map { it.info }

    /** Deletes the user's photos in [languageId] whose path is in [paths]. */
    @Synchronized
    fun deleteInfos(userId: String?, languageId: String?, paths: List<String?>) {
        rows.removeAll { it.userId == userId && it.languageId == languageId && it.info.path in paths }
    }
}
