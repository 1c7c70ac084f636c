package welderex.hub

/** The textbook dictation's view model under the name the statistics loader uses. */
typealias DictationPresenter = DictationLessonViewModel
