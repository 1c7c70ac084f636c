package welderex.hub

/** The device-id helper the page-info request makes sure exists (one shared instance). */
class DeviceIds {
    companion object {
        var instance: DeviceIds? = null
    }
}
