package welderex.hub

/**
 * Publishes the key and flag to the repository's state flow and, for a
 * valid index, updates the language value looked up for the given key.
 */
class LoadingStateUpdater(
    val repository: TranslationRepo,
    val key: String?,
    val flag: Boolean,
    val index: Int,
    val type: String?,
) {
    fun update() {
        // The state is published first, even for a null or empty key.
        repository.loadingState.value = Pair<String?, Boolean>(key, flag)
        if (!key.isNullOrEmpty()) {
            // A negative index skips the lookup. If no language is found, nothing is updated.
            if (index >= 0) {
                val language = TranslationRepo.findLanguage(index, type, key)
                if (language != null) {
                    TranslationRepo.updateLanguage(repository, key, language)
                }
            }
        }
    }
}
