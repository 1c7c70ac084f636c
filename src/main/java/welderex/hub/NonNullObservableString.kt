/*
 * An ObservableField of String whose get() asserts the value is non-null; it defaults to an empty
 * string.
 */
package welderex.hub

import androidx.databinding.ObservableField

class NonNullObservableString(value: String = ""): ObservableField<String>(value) {

    override fun get(): String {
        return super.get()!!
    }
}
