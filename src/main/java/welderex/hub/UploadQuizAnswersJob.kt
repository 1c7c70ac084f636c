/*
 * Serializes the quiz answers to unindented JSON with Moshi and stores the result in
 * AppResourceStore under the app's atype id and the activity's quiz id. Nothing happens without a
 * quiz id. Null answers, or a serialization failure (which is logged), store null.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.lib.lesson.repo.media.LessonQuizActivity
import com.welderex.log.api.WelderexLogApi

suspend fun UploadQuizAnswersJob(activity: LessonQuizActivity, answers: Map<String, String>?) {
  if (activity.quizId != null) {
    val atypeId = WelderexAppEnvApi.getAtypeId().toString()
    AppResourceStore.putString(atypeId, activity.quizId!!, if (answers != null) {
      runCatching {
        val indent = ""
        val adapter = if (indent.isEmpty()) {
          WelderexAppJsonApi.moshi.adapter(Map::class.java).nullSafe()
        } else {
          WelderexAppJsonApi.moshi.adapter(Map::class.java).nullSafe().indent(indent)
        }
        adapter.toJson(answers)
      }.onFailure { e ->
        WelderexLogApi.exception("WelderexAppJsonApi", e)
      }.getOrNull()
    } else null, "")
  }
}
