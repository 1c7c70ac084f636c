package welderex.hub

import com.welderex.log.api.WelderexLogApi

/** Debug-logs the message under this tag; the message is built only here. */
inline fun String.d(message: () -> Any?) {
    WelderexLogApi.d(this, message().toString())
}

/** Runs [action] on each element in order. */
inline fun <T> Iterable<T>.forEachSimple(action: (T) -> Unit) {
    for (element in this) action(element)
}
