/*
 * Routes a picker's (index, value) updates into one of four states, clearing flag first on every
 * call.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

class WheelValueUpdater(
    private val flag: MutableState<Boolean>,
    private val firstText: MutableState<String>,
    private val secondText: MutableState<String>,
    private val thirdText: MutableState<String>,
    private val count: MutableState<Int>
) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, value: String) {
        flag.value = false
        when (index) {
            0 -> firstText.value = value
            1 -> secondText.value = value
            2 -> thirdText.value = value
            // Non-numeric text stores 0, for example "12" gives 12 and "abc" gives 0. Indices
            // outside 0..3 only clear the flag.
            3 -> count.value = value.toIntOrNull() ?: 0
        }
    }
}
