package welderex.hub

import androidx.recyclerview.widget.DefaultItemAnimator

/** The item animator of the dictation result list: the default one, so rows fade on change. */
class DetailItemAnimator : DefaultItemAnimator()
