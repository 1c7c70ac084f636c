/*
 * Empty subclass of CacheBase.Options, marked with Coil's experimental-API opt-in annotation.
 */
package welderex.hub

import coil.annotation.ExperimentalCoilApi

@ExperimentalCoilApi
class CoilApiOptIn : CacheBase.Options()
