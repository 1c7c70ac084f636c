package welderex.hub

/** The recommended-words adapter goes by both names. */
typealias TranslationWordAdapter = RecommendWordAdapter
