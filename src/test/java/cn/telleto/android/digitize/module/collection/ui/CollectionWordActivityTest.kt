package cn.telleto.android.digitize.module.collection.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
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
import org.robolectric.shadows.ShadowDialog
import welderex.hub.DatabaseProvider
import welderex.hub.FavoriteCollectionRepo

/** One word book: its words are listed; "Manage" → delete removes the checked word from the book. */
@RunWith(RobolectricTestRunner::class)
class CollectionWordActivityTest {
    @get:Rule val fresh = FreshApplication()

    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aBookListsItsWordsAndDeletesACheckedOne() {
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token" })
        RepoInit.initDefaultCollections()
        val fid = FavoriteCollectionRepo.createCategory(1, "Verbs")!!.fid
        FavoriteCollectionRepo.addCollectionWord2(1, fid, "20000001")
        FavoriteCollectionRepo.addCollectionWord2(1, fid, "20000002")

        val intent = Intent(RuntimeEnvironment.getApplication(), CollectionWordActivity::class.java)
            .putExtra("extra_item_id", fid).putExtra("extra_item_name", "Verbs")
        val activity = Robolectric.buildActivity(CollectionWordActivity::class.java, intent).setup().get()
        val main = activity.supportFragmentManager.fragments.filterIsInstance<CollectionWordMainFragment>().first()
        waitFor { (main.adapter?.data?.size ?: 0) > 0 }
        assertEquals(setOf("20000001", "20000002"), FavoriteCollectionRepo.getWordsInCategory(fid).toSet())

        // Manage → delete: the book's entries with a check mark each
        main.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick()
        main.popupWindow!!.contentView.findViewById<View>(R.id.collect_setting_delete_ll).performClick()
        val edit = activity.editFragment!!
        waitFor { edit.view != null && (edit.adapter?.data?.size ?: 0) == 2 }
        val list = edit.requireView().findViewById<RecyclerView>(R.id.content_rv)
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        val first = edit.adapter!!.data[0].favorite!!.uwid!!
        list.getChildAt(0).performClick()
        edit.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(setOf("20000001", "20000002") - first, FavoriteCollectionRepo.getWordsInCategory(fid).toSet())
        assertEquals(1, edit.adapter!!.data.size)
    }
}
