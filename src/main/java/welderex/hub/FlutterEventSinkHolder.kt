package welderex.hub

import io.flutter.plugin.common.EventChannel

/**
 * Holds the sink of the page-event channel while the Dart side listens, so native code can push
 * page events to it (null while nobody listens).
 */
class FlutterEventSinkHolder private constructor() {

    companion object {
        const val tag = "FlutterEventSinkHolder"

        private val holder = FlutterEventSinkHolder()

        @Volatile
        var eventSink: EventChannel.EventSink? = null

        fun getInstance(): FlutterEventSinkHolder = holder
    }
}
