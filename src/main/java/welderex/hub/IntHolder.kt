package welderex.hub

import androidx.databinding.ObservableField

/** An Int that bound views observe (get/set notify them); Kotlin callers read and write it as value. */
class IntHolder(initial: Int) : ObservableField<Int>(initial) {
    var value: Int
        get() = get() ?: 0
        set(value) = set(value)
}
