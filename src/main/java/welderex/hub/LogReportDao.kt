package welderex.hub

import org.json.JSONObject

/** The play records of a module's lessons; a played lesson is what [DateSyncer.getIdState] reports. */
object LogReportDao {
    /** Stores the play [record] (status "1": played) of the lesson [id] of the module [dtype]. */
    fun labels2(dtype: String, id: String, record: String) {
        if (JSONObject(record).optString("status") == "1") LearnRecordStore.save(dtype, id)
    }
}
