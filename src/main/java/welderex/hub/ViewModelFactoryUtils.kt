package welderex.hub

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Hands fragments their activity's view-model factory. */
object ViewModelFactoryUtils {
    /** The host activity's default factory; throws, naming [expression], when the fragment has no activity. */
    fun requireActivityFactory(fragment: Fragment, expression: String): ViewModelProvider.Factory {
        val activity = fragment.activity
            ?: throw IllegalStateException("$expression: fragment ${fragment.javaClass.simpleName} is not attached")
        return activity.defaultViewModelProviderFactory
    }
}
