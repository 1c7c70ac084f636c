package welderex.hub

/** The OCR photo-text search listener under the name the pad home screen uses. */
typealias PhotoTextSearchHandler = OcrPhotoListenerImpl
