package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider
import welderex.hub.FavoriteCollectionRepo

/** The word page's star: a signed-in user's word goes into the default word book. */
@RunWith(RobolectricTestRunner::class)
class WordPageCollectTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun theStarPutsTheWordInTheDefaultBook() {
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token" })
        val intent = Intent(RuntimeEnvironment.getApplication(), WordPagesActivity::class.java).putExtra("extra_data", WordExtraInfo("100000001"))
        val page = Robolectric.buildActivity(WordPagesActivity::class.java, intent).setup().get()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (page.currentUwid == "100000001") break
            Thread.sleep(20)
        }
        RepoInit.initDefaultCollections()

        page.findViewById<View>(R.id.iv_collect).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("100000001"), FavoriteCollectionRepo.getWordsInCategory(50001).toList())
    }
}
