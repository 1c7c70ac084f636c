package welderex.hub

/**
 * The lessons the user has joined to study ("subscribed" books), as the lesson pages and their
 * Flutter channel ask for them. Set on LessonConfigHolder.sessionCache by the host that keeps the
 * list; while none is set, joining is not offered.
 */
interface SubscriptionManager {
    fun subscribeBook(lessonId: String?): Boolean

    fun unsubscribe(lessonId: String?): Boolean

    fun isSubscribed(lessonId: String?): Boolean
}
