/*
 * Inline extension helpers that read and write a MutableDoubleState either as a primitive double
 * or as a boxed value.
 */
package welderex.hub

import androidx.compose.runtime.MutableDoubleState

inline fun MutableDoubleState.getBoxedDoubleValue(): Double {
    return doubleValue
}

inline fun MutableDoubleState.getBoxedValue(): Any {
    return value
}

inline fun MutableDoubleState.setDoubleValue(`value`: Double) {
    doubleValue = `value`
}

inline fun MutableDoubleState.setBoxedValue(`value`: Any) {
    // Any Number is converted, so Int 3 stores 3.0; a non-Number fails the cast.
    this.value = (`value` as Number).toDouble()
}

inline fun MutableDoubleState.getDoubleValue(): Double {
    return getBoxedDoubleValue()
}

inline fun MutableDoubleState.assignDoubleValue(`value`: Double) {
    setDoubleValue(`value`)
}
