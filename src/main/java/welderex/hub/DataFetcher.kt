package welderex.hub

import androidx.annotation.MainThread

/**
 * interface for the source fetcher.
 */
interface DataFetcher {

    /**
     * Callers must invoke fetch on the main thread; the result may be null.
     */
    @MainThread
    fun fetch(request: FetchRequest): Any?
}
