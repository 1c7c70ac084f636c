/*
 * Chooses OCR asset names once, when the object is first accessed, from the target language's
 * ordinal at that moment: ordinal 1 selects the en detection model and every other ordinal selects
 * ch.
 */
package welderex.hub

import com.welderex.lib.ocr.api.WelderexOcrPpModule

object OcrModelPaths {
    val detectionModelPath: String

    val labelsPath: String

    init {
        // 识别语言序号为 1 时使用 en 检测模型，其余使用 ch 检测模型
        detectionModelPath = when (WelderexOcrPpModule.ocrTargetLanguage.ordinal) {
            1 -> "en_PP-OCRv3_det_slim_infer.nb"
            else -> "ch_PP-OCRv3_det_slim_infer.nb"
        }
        labelsPath = when (WelderexOcrPpModule.ocrTargetLanguage.ordinal) {
            1 -> "labels/ppocr_keys_v1.txt"
            else -> "labels/ppocr_keys_v1.txt"
        }
    }
}
