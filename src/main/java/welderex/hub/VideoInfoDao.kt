package welderex.hub

/** The table_video_info store (cached lesson lists per source and key); its log tag. */
object VideoInfoDao {
    const val tag: String = "VideoInfoDao"
}
