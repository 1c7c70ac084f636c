package welderex.hub

/** The dictation play screens' view model under the name the play fragment and loaders use. */
typealias DictationPracticeViewModel = DetailViewModel
