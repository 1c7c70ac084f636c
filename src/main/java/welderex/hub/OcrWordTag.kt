package welderex.hub

/** The OCR word view logs under its own class name. */
typealias OcrWordTag = EnglishWordView
