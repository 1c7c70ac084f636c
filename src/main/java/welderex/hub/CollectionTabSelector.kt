/*
 * When both arguments are non-null, asks a tab fragment of the collection screen to reload its
 * data, chosen by position.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionActivity

class CollectionTabSelector(
    private val activity: CollectionActivity,
) : (Int?, Int?) -> Unit {

    override fun invoke(
        reselected: Int?,
        position: Int?,
    ) {
        if (reselected != null && position != null) {
            // Position 1 reloads the first tab fragment and 5 the second, each only if present;
            // any other position does nothing.
            when (position) {
                1 -> {
                    val f = activity.firstTabFragment
                    if (f != null) {
                        f.getData(1)
                    }
                }
                5 -> {
                    val f = activity.secondTabFragment
                    if (f != null) {
                        f.getData(5)
                    }
                }
            }
        }
    }
}
