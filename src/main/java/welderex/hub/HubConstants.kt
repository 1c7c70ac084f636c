/*
 * Holds shared tables: input types with two order arrays, code and id lists, tab steps and two
 * state sets.
 */
package welderex.hub

import com.welderex.framework.constant.AppInputType
import kotlin.jvm.JvmField

internal object HubConstants {
    val inputTypes = arrayOf(AppInputType.TYPE_KEYBOARD, AppInputType.TYPE_ASR, AppInputType.TYPE_FUZZY_QUERY)

    /**
     * This array holds the same values as asrOrder but is a separate array, so changing one leaves
     * the other alone.
     */
    val keyboardOrder = intArrayOf(0, 2, 1)

    val asrOrder = intArrayOf(0, 2, 1)

    val emptyIntArray = intArrayOf()

    val codes = arrayListOf("5037", "5036", "140", "110", "142", "5035", "100", "101", "144", "145", "114", "146", "147", "148", "154")

    val couponIds = arrayListOf(588010001, 588010002, 588010003, 588010004, 588010005, 588010006, 588010007, 588010008, 588010009, 588010010)

    val orderIds = arrayListOf(587726849, 587726867, 587726870, 587726883, 587726900, 587726915, 587726958, 587726960, 587741644, 587743213, 587745415, 587750953, 587752672, 587758295, 587760459, 587766387)

    val tabSteps = arrayOf(8, 9, 10, 11, 12, 13)

    @JvmField
    val visibleStates = intArrayOf(0, 1, 4)

    @JvmField
    val hiddenStates = intArrayOf(0, 1, 4)
}
