package welderex.hub

/** Access to the game results table (table_game_item_info); [TAG] names it in the log. */
object GameItemDbApi {
    const val TAG = "GameItemDbApi"
}
