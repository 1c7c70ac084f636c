package welderex.hub

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Hands fragments their activity's view-model creation extras. */
object CreationExtrasUtils {
    /** The host activity's default extras; throws, naming [expression], when the fragment has no activity. */
    fun requireActivityCreationExtras(fragment: Fragment, expression: String): CreationExtras {
        val activity = fragment.activity
            ?: throw IllegalStateException("$expression: fragment ${fragment.javaClass.simpleName} is not attached")
        return activity.defaultViewModelCreationExtras
    }
}
