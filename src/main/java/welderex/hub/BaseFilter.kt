package welderex.hub

/** A filter over word lists; [GrammaticalAnalysisFilter] keeps the words with a grammar entry. */
abstract class BaseFilter {
    /** The kind of filtering, set by the caller before it filters. */
    var type: String? = null
}
