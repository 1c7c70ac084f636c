package welderex.hub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welderex.framework.base.AppBaseApplication

/**
 * Creates view models with an (Application) constructor or a no-argument one.
 */
open class AppViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ViewModelProvider.AndroidViewModelFactory.getInstance(AppBaseApplication.application).create(modelClass)
}

/** [AppViewModelFactory] under the name other pages use, optionally typed by its view model. */
class ViewModelFactory<VM : ViewModel> : AppViewModelFactory()

fun ViewModelFactory(): ViewModelFactory<ViewModel> = ViewModelFactory<ViewModel>()
