package welderex.hub

import androidx.fragment.app.Fragment

/** The fragment's log tag: its class name. */
val Fragment.fragmentTag: String get() = javaClass.simpleName
