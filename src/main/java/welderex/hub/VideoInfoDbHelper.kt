package welderex.hub

/** The word videos table (table_video_info): its readers log under [tag]. */
object VideoInfoDbHelper {
    const val tag = "VideoInfoDbHelper"
}
