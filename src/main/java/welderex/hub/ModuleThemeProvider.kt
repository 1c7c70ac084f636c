package welderex.hub

/** The OCR module's theme provider, as the project's files name it. */
typealias ModuleThemeProvider = com.welderex.lib.ocr.api.ModuleThemeProvider
