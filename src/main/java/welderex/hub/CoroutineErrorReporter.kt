/*
 * A coroutine context element that is registered under the key it is given, acts as a coroutine
 * exception handler, and holds an ErrorReporter.
 */
package welderex.hub

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorReporter(key: CoroutineExceptionHandler.Key,val reporter: ErrorReporter) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        reporter.javaClass
    }
}
