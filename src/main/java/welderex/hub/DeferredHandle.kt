package welderex.hub

import coil.request.ImageResult
import kotlinx.coroutines.Deferred

/**
 * The pending result of an image load into a view; the view's ViewAttachJobListener swaps in the
 * newer load when the same view is loaded again.
 */
class DeferredHandle(@Volatile var deferred: Deferred<ImageResult>)
