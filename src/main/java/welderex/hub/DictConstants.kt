package welderex.hub

/** Constants of the dictionary pages. */
object DictConstants {
    /**
     * Word ids that are free to buy one by one besides those of json/freeword.json and of the
     * suggestion lists. The built-in list of the app is not known here, so it is empty.
     */
    val FREE_WORD_UWIDS: List<Long> = emptyList()
}
