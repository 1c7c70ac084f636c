package welderex.hub

/** The OCR module's translation listener, as the project's files name it. */
typealias TranslationListener = com.welderex.lib.ocr.api.TranslationListener
