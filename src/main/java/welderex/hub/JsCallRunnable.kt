package welderex.hub

/** The stroke page's call of a page function with its JSON argument, under the name the autoplay page uses. */
typealias JsCallRunnable = EvaluateScriptTask
