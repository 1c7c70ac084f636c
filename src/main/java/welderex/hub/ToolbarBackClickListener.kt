package welderex.hub

/** The toolbar button that leaves a page the way its back key does, under the name the check page uses. */
typealias ToolbarBackClickListener = BackClickListener
