package welderex.hub

import androidx.lifecycle.ViewModel

/** The model of an appendix web page (FuluWebFragment); the page itself holds its state. */
class FuluWebViewModel : ViewModel()
