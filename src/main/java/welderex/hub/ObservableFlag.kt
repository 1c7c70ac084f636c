package welderex.hub

import androidx.databinding.ObservableBoolean

/** A true/false value that bound views observe (get/set notify them). */
typealias ObservableFlag = ObservableBoolean
