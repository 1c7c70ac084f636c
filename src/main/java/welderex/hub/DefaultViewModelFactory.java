package welderex.hub;

import androidx.lifecycle.ViewModelProvider;

/**
 * The factory used for view model classes that have no registered creator: it calls their no-arg
 * constructor.
 */
public final class DefaultViewModelFactory extends ViewModelProvider.NewInstanceFactory {
}
