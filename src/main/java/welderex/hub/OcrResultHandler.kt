/*
 * Takes HMS ML text-recognition results, keeps only text plates and their confident blocks, and
 * passes the filtered MLText to PhotoHmsTranslationActivity.openHmsTranslation. The class also
 * acts as a FailableDoublePredicate whose and, or, negate and test calls delegate to
 * DoublePredicateOps. target must be a PhotoHmsTranslationActivity for onSuccess and a
 * FailableDoublePredicate for test, or the casts throw.
 */
package welderex.hub

import com.welderex.lib.ocr.PhotoHmsTranslationActivity
import com.huawei.hms.mlsdk.text.MLText
import com.huawei.hms.mlsdk.text.entity.MLPlateType
import com.huawei.hms.mlsdk.text.entity.textplate.MLTextPlate
import org.apache.commons.lang3.function.FailableDoublePredicate

class OcrResultHandler(private val target: Any) : SuccessListener<MLText>, FailableDoublePredicate<Throwable> {

    override fun and(other: FailableDoublePredicate<Throwable>): FailableDoublePredicate<Throwable> {
        return DoublePredicateOps.and(this, other)
    }

    override fun negate(): FailableDoublePredicate<Throwable> {
        return DoublePredicateOps.negate(this)
    }

    override fun onSuccess(ocrResult: MLText) {
        val activity = target as PhotoHmsTranslationActivity
        activity.viewModel

        //仅保留文本类型且置信度大于0.59的文本块
        val rst = ocrResult.plates.filter {
            it.mlPlateType == MLPlateType.TEXT
        }.map {
            // Assumes every TEXT plate carries an MLTextPlate.
            val plate = it.mlPlate as MLTextPlate

            // Blocks with null confidence count as 0.0. Only values strictly above 0.59 are kept,
            // so 0.59 is dropped and 0.6 is kept.
            val lst = plate.blockList.filter {
                (it.confidence?.toDouble() ?: 0.0) > 0.59
            }
            // Every text plate is kept, even one left with no blocks.
            MLTextPlate(lst)
        }

        activity.openHmsTranslation(MLText(rst))
    }

    override fun or(other: FailableDoublePredicate<Throwable>): FailableDoublePredicate<Throwable> {
        return DoublePredicateOps.or(this, other)
    }

    override fun test(value: Double): Boolean {
        return DoublePredicateOps.evaluate(target as FailableDoublePredicate<Throwable>, value)
    }

}
