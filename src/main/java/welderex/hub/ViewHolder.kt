package welderex.hub

import android.view.View

/**
 * Target that is bound to a specific view instance.
 *
 * @param <T> the type of view managed by this holder
 */
interface ViewHolder<T : View> : ImageTarget {
    /**
     * Implementers return the one view this target stays bound to.
     */
    val view: T
}
