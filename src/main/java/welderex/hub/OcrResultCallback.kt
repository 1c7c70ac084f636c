/*
 * Callback for an OCR request: onSuccess gets the result and onFail gets the error.
 */
package welderex.hub

import com.welderex.lib.ocr.bean.OcrResult

interface OcrResultCallback {
    fun onSuccess(ocrResult: OcrResult)
    fun onFail(throwable: Throwable)
}
