package welderex.hub

import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppEnvApi

/** The sync version of a server tag for a user, as the star statements read and keep it. */
object SyncKeys {
    fun sign(uid: String, serverTag: String): String? = SyncVersionRepo.findVersion(serverTag, uid).version

    fun store(uid: String, serverTag: String, version: String) {
        val syncVersion = SyncVersion()
        syncVersion.uid = uid
        syncVersion.serverTag = serverTag
        syncVersion.version = version
        syncVersion.modify_date = WelderexAppEnvApi.getTs()
        SyncVersionRepo.saveVersion(syncVersion)
    }
}
