package welderex.hub

import io.flutter.plugin.common.EventChannel

/** Page-event channel: hands the listener's sink to [FlutterEventSinkHolder] and drops it on cancel. */
class EventPageStreamHandler : EventChannel.StreamHandler {

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        FlutterEventSinkHolder.eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        FlutterEventSinkHolder.eventSink = null
    }
}
