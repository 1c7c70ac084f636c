/*
 * Parses the bundled city JSON asset with Moshi and sets the result on the view model. An empty
 * list is used when the text is empty, parsing fails, or the JSON is null.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.shop.pojo.LocationAreaInfo
import com.squareup.moshi.Types

suspend fun loadChinaCities(vm: ScreenViewModel) {
    val dao by AppDatabaseHolder.instance
    val str = WelderexAppFileApi.getAssetFileText("json/ChinaCitys.json")
    var json: List<LocationAreaInfo>? = null
    if (!str.isNullOrEmpty()) {
        val typeArea = Types.newParameterizedType(List::class.java, LocationAreaInfo::class.java)
        // A parse failure is caught and logged with the raw text and the type, then treated as no
        // result.
        val result = runCatching {
            WelderexAppJsonApi.moshi.adapter<List<LocationAreaInfo>>(typeArea).nullSafe().fromJson(str)
        }
        result.exceptionOrNull()?.let {
            WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$str type=$typeArea")
        }
        json = result.getOrNull()
    }
    vm.chinaCities.value = json ?: emptyList()
}
