package welderex.hub

/** The review screen's shared model of every book's review data (unitInfoMap), as the split cards name it. */
typealias ReviewPlanViewModel = MemorizeViewModel
