package welderex.hub

/**
 * Loads the dictation statistics and today's homework state into this view model
 * (DictationStatusLoader); call it off the main thread. visible goes false while it runs.
 */
fun ReportViewModel.requestDictationStatus() = DictationStatusLoader(this).load()
