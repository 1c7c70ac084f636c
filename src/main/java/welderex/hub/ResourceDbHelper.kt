package welderex.hub

/** Reads of the local resource table (table_app_res_info); its log tag. */
object ResourceDbHelper {
    const val TAG = "ResourceDbHelper"
}
