package welderex.hub

/**
 * A mutable slot filled after it is handed out (ScheduledJob reads [value]; PickerHelper sets it
 * once the picker exists).
 */
class BookEntityHolder<T> {
    @JvmField
    var value: T? = null
}
