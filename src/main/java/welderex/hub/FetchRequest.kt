package welderex.hub

/** What a [DataFetcher] is asked for. */
class FetchRequest
