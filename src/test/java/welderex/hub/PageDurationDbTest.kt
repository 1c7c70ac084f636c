package welderex.hub

import cn.telleto.android.digitize.FreshApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageDurationDbTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun pageTimeAddsUpPerDayAndCountsAsACheckInDay() {
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "7"; auth = "token" })
        PageDurationDb.recordDuration(1, 30)
        PageDurationDb.recordDuration(1, 45)
        PageDurationDb.recordDuration(2, 0)

        DatabaseProvider.openDatabase(false)!!.rawQuery(
            "select duration from table_page_during_info where uid=? and type=?", arrayOf("7", "1")
        ).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(75L, it.getLong(0))
        }
        assertEquals(1, WelderexAppEnvApi.getTotalCheckInDays(1))
        assertEquals(0, WelderexAppEnvApi.getTotalCheckInDays(2))
        assertEquals(1, WelderexAppEnvApi.getTotalCheckInDays())
    }
}
