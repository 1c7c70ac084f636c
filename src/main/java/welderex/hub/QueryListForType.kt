package welderex.hub

import androidx.lifecycle.ViewModel

/**
 * The word list "[key][ext]" (".sugg" suggestions, ".index" word index ...) of the app's installed
 * dictionary (gtype 8215); null when the dictionary has no such list.
 */
fun ViewModel.queryListForType(key: String?, ext: String): ArrayList<String>? =
    DictRepository.loadIds(key, ext, "8215")?.let { ArrayList(it) }
