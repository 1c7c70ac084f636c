package welderex.hub

import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import kotlinx.coroutines.CoroutineScope

/**
 * Adapts a suspend scope call into DBReviewApi.addFamiliarWords (the plan's words marked known,
 * its records sent with the full sync, then [callback]); the scope argument goes unused.
 */
class ReviewUploadAction(
    val reviewKey: String,
    val callback: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DBReviewApi.addFamiliarWords(reviewKey, callback)
    }
}
