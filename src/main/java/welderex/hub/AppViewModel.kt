package welderex.hub

import androidx.lifecycle.ViewModel

/**
 * Root of the app's view models ([BaseViewModel] extends it): a plain [ViewModel], so each
 * subclass has its own viewModelScope, cancelled when the view model is cleared.
 */
abstract class AppViewModel : ViewModel()
