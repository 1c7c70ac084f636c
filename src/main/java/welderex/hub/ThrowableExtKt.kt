/*
 * Two top-level helpers: one records a suppressed exception through a platform implementation, and
 * one builds a text recognizer client from components looked up in MlContext.
 */
package welderex.hub

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

import java.util.concurrent.Executor

fun addSuppressed(e: Throwable, exception: Throwable) {
    // The identity check skips adding a throwable to itself, which Throwable.addSuppressed
    // rejects.
    if (e !== exception) {
        PlatformSupport.implementation.addSuppressed(e, exception)
    }
}

fun createTextRecognizer(troi: TextRecognizerOptionsInterface): TextRecognizerClient {
    val components = MlContext
        .getInstance()
        .get(RecognizerComponents::class.java)
    val s = components.recognizerMap
        .get(troi) as ResourceState
    // Falls back to the default executor when the options bring none
    val taskE = troi.g()
        ?: components.executorSelector.defaultExecutor.get() as Executor
    // The logger and the client both depend on the options passed in.
    val logger = RecognizerLoggers.obtain(troi.a())
    val client = TextRecognizerClient(s, taskE, logger, troi)
    return client
}
