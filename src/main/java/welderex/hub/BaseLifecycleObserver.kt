package welderex.hub

import androidx.lifecycle.DefaultLifecycleObserver

/** A lifecycle observer that adds itself to ([register]) and removes itself from ([unregister]) its lifecycle. */
abstract class BaseLifecycleObserver : DefaultLifecycleObserver {
    abstract fun register()

    abstract fun unregister()
}
