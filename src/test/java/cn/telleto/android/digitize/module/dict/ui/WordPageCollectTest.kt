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
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider
import welderex.hub.FavoriteCollectionRepo

/** The word page's star: a signed-in user's word goes into the default word book; signed out, nothing is stored. */
@RunWith(RobolectricTestRunner::class)
class WordPageCollectTest {
    @get:Rule val fresh = FreshApplication()

    private fun openWordPage(): WordPagesActivity {
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WordPagesActivity::class.java).putExtra("extra_data", WordExtraInfo("100000001"))
        val page = Robolectric.buildActivity(WordPagesActivity::class.java, intent).setup().get()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (page.currentUwid == "100000001") break
            Thread.sleep(20)
        }
        return page
    }

    @Test
    fun theStarPutsTheWordInTheDefaultBook() {
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token" })
        val page = openWordPage()
        RepoInit.initDefaultCollections()

        page.findViewById<View>(R.id.iv_collect).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("100000001"), FavoriteCollectionRepo.getWordsInCategory(50001).toList())
        assertEquals(true, FavoriteCollectionRepo.isWordInCollection("100000001"))
    }

    @Test
    fun signedOutTheStarAsksToSignOnAndStoresNothing() {
        val page = openWordPage()
        RepoInit.initDefaultCollections()

        page.findViewById<View>(R.id.iv_collect).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(FavoriteCollectionRepo.isWordInCollection("100000001"))
        val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals(page.getString(R.string.add_collection_after_sign_on),
            prompt.findViewById<android.widget.TextView>(R.id.dialog_message_tv).text.toString())
    }
}
