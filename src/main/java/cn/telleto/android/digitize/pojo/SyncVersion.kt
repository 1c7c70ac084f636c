package cn.telleto.android.digitize.pojo

/** A row of table_data_center_version: the sync version a server tag had for a user. */
class SyncVersion {
    var serverTag: String? = null
    var version: String? = null
    var uid: String? = null
    var modify_date: String? = null
}
