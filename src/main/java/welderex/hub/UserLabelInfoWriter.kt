/*
 * Adds an "info" JSON object to the given one, holding role, kid_educational_stage and grade, each
 * only when non-empty; "info" is added even if empty.
 */
package welderex.hub

import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import org.json.JSONObject

class UserLabelInfoWriter(private val info: AppUserLabelInfo) : Function1<JSONObject, Unit> {
	override fun invoke(cdata: JSONObject) {
		val jsonObject = JSONObject()
		if (!info.role.isNullOrEmpty()) {
			jsonObject.put("role", info.role)
		}
		if (!info.schoolStage.isNullOrEmpty()) {
			jsonObject.put("kid_educational_stage", info.schoolStage)
		}
		if (!info.grade.isNullOrEmpty()) {
			jsonObject.put("grade", info.grade)
		}
		cdata.put("info", jsonObject)
	}
}
