/*
 * On each call, returns the default ViewModel factory of the fragment's host activity;
 * requireActivity throws when the fragment is not attached.
 */
package welderex.hub

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
