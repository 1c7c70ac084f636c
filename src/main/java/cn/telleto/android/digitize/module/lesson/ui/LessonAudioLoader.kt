/*
 * Downloads the named audio and saves its bytes to AudioCache, keyed by the activity's product
 * type and the lesson id, when invoked as a suspend function.
 */
package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.repo.network.NetworkApi
import welderex.hub.AudioCache
import kotlinx.coroutines.CoroutineScope

class LessonAudioLoader(
    private val activity: LessonIntroductionActivity,
    private val lessonId: String?,
    private val audioName: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Arguments are evaluated in order, so a null productDtype or lessonId throws
     * NullPointerException before any download starts.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        AudioCache.save(
            activity.productDtype!!,
            lessonId!!,
            NetworkApi.downloadBytes(audioName)
        )
    }
}
