package welderex.hub

/** The listener an [AppBridge] library reports to. */
interface AppBridgeListener
