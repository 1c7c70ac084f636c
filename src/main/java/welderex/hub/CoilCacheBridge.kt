/*
 * Subclasses CacheBase.Entry without adding members, under Coil's experimental-API marker.
 */
package welderex.hub

import coil.annotation.ExperimentalCoilApi

@ExperimentalCoilApi
internal class CoilCacheBridge : CacheBase.Entry()
