package welderex.hub;

/** Kotlin's check of a coroutine result (a failure is thrown), under the name the copies call. */
final class ResultUtils {
    private ResultUtils() {
    }

    static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
