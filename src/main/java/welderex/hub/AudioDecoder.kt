package welderex.hub

/**
 * The control mode of the dictation play screen (30561 voice, 30562 manual, 30563-30566 timed
 * replay), an observable Int the views are bound to.
 */
typealias AudioDecoder = IntHolder
