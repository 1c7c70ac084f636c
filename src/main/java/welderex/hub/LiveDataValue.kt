package welderex.hub

/**
 * A value posted through LiveData that observers handle once: [getContentIfNotHandled] gives it to
 * the first caller only, [content] always.
 */
open class LiveDataValue<out T>(val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content

    /** The value for its first taker only (see [getContentIfNotHandled]). */
    fun takeValue(): T? = getContentIfNotHandled()
    /** The content for the first caller only, as [getContentIfNotHandled]. */
    fun get(): T? = getContentIfNotHandled()

    /** The content, whether handled or not, as [peekContent]. */
    fun getContentOnly(): T = content
    fun peek(): T = content

    /** The content, whether handled or not, under the name the word pages read it by. */
    /** The content, whether handled or not, under the name the word-book lists read. */
    val value: T get() = content

    /** Whether the content was already taken (see [getContentIfNotHandled]), as the pad pages read it. */
    val handled: Boolean get() = hasBeenHandled

    /** The content, whether handled or not, called as a function by the collection pages. */
    fun value(): T = content
    /** The content, whether handled or not, under the name the dictation lists read. */
    val data: T get() = content
}

/** The same one-time value under the name other callers use. */
typealias Event<T> = LiveDataValue<T>

/** The same one-time value under the name the page-state view model uses. */
typealias ConsumableEvent<T> = LiveDataValue<T>

/** A one-time value that may be created empty (no content yet). */
class LiveEvent<T>(content: T? = null) : LiveDataValue<T?>(content)
