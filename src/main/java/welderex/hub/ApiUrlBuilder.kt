package welderex.hub

/** The request addresses (AppUrls) under the name the parent-unsubscribe sync builds them by. */
typealias ApiUrlBuilder = AppUrls
