package cn.telleto.android.digitize.pojo

/**
 * One episode of an idiom-story course. A broadcast episode is live from start + startBefore to
 * end + endAfter (seconds); endState 1 keeps it live after its end. Field names follow the JSON
 * keys.
 */
class IdiomStoryContentInfo {
    var id: String? = null
    var title: String? = null
    /** The broadcast time as shown to the user. */
    var date: String? = null
    var start: Long? = null
    var end: Long? = null
    var startBefore: Long? = null
    var endAfter: Long? = null
    var endState: Int? = null
    /** When the episode was published, as shown in the list. */
    var createData: String? = null
}
