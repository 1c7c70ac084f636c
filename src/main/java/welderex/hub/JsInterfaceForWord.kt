package welderex.hub

/** The stroke-order page's JavaScript bridge under the name the word detail page uses. */
typealias JsInterfaceForWord = WebJsBridge
