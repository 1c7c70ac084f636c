package welderex.hub

/** The review word index's words by learning state: the same model as [ReviewWordsViewModel]. */
typealias WordBookViewModel = ReviewWordsViewModel
