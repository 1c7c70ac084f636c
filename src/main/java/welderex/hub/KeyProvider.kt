package welderex.hub

/**
 * The name a synced data set goes by, the same tag SyncVersionRepo.userTag makes: "" gives
 * "user_tag", "bookmark" gives "user_tag_bookmark".
 */
object KeyProvider {
    fun key(name: String?): String = if (name.isNullOrEmpty()) "user_tag" else "user_tag_$name"
}
