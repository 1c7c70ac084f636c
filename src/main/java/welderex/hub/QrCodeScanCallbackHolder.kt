package welderex.hub

/**
 * Where the QR scanner hands the code it read: the page that opened the scanner sets the
 * callback before starting it; a later opener replaces it.
 */
object QrCodeScanCallbackHolder {
    var onQrCodeScanned: ((String) -> Unit)? = null

    var callback: ((String) -> Unit)?
        get() = onQrCodeScanned
        set(value) {
            onQrCodeScanned = value
        }
}

/** The same holder under the name the web pages use. */
typealias QrCodeHolder = QrCodeScanCallbackHolder
