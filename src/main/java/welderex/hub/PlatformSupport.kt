package welderex.hub

/** The platform helpers in use; addSuppressed goes through [implementation]. */
object PlatformSupport {
    @JvmField
    val implementation = ThrowableSuppressor()
}
