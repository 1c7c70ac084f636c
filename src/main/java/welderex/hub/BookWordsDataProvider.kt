package welderex.hub

/** The word list adapter reads its words, units and caches from the unit view model. */
typealias BookWordsDataProvider = UnitSelectViewModel
