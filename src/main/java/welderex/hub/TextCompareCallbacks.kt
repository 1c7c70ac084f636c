package welderex.hub

/** Callbacks of the text compare list ([TextCompareItemBase]). */
interface TextCompareCallbacks {
    /** Told which compare item was selected. */
    interface ItemSelectionListener
}
