/*
 * Looks up dictionary definitions for a word and marks the one matching the current query. Old
 * definitions and failure are cleared, then a cached split result is used, or one is fetched and
 * cached. The first definition whose word or split word contains the query sets matchIndex, and no
 * match shows a lookup result for the input text.
 */
package welderex.hub

    class WordLookupTask(
        private val model: TranslationRepo,
        private val word: String,
    ) {
        suspend fun run() {
            model.wordDefinitions.value = null
            model.lookupFailure.value = null

            val cachedSplit = model.splitCache[word]
            if (cachedSplit != null) {
                if (model.splitCache[word] != null) {
                    model.wordDefinitions.value = cachedSplit
                }
            } else {
                // Definitions are examined below only if this callback has set them by the time
                // the call returns.
                TranslationRepo.abortHttpThenGetDictionaries(model, word) { splitResult ->
                    model.splitCache[word] = splitResult
                    model.wordDefinitions.value = splitResult
                }
            }

            // Select the first definition whose word or split word contains the current query
            val definitions = model.wordDefinitions.value
            if (definitions != null) {
                // Matching is a case-insensitive substring test on the first part of currentQuery,
                // so a query "run" matches "Running".
                val indexOfFirst = definitions.indexOfFirst { definition ->
                    (definition.word?.contains(model.currentQuery.value.first, ignoreCase = true) == true) ||
                        (definition.splitInfo?.word?.contains(model.currentQuery.value.first, ignoreCase = true) == true)
                }
                model.matchIndex.value = indexOfFirst
                // indexOfFirst gives -1 when nothing matches; null definitions leave matchIndex
                // unchanged.
                if (indexOfFirst < 0) {
                    model.showLookupResult(0, false, model.inputText.value ?: "", "")
                }
            }
        }
    }
