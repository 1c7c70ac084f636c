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
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welderex.hub.CollectionSubstanceSubitemOne
import welderex.hub.DatabaseProvider
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.installDictionary

/** One word book lists its words; "Manage" → delete removes the checked word from the book. */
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
        installDictionary(JSONObject()
            .put("100000001", JSONObject("""{"uwid":"100000001","word":"apple","chdef":"苹果"}"""))
            .put("100000002", JSONObject("""{"uwid":"100000002","word":"banana","chdef":"香蕉"}""")))
        val fid = FavoriteCollectionRepo.createCategory(1, "Fruit")!!.fid
        FavoriteCollectionRepo.addCollectionWord2(1, fid, "100000001")
        FavoriteCollectionRepo.addCollectionWord2(1, fid, "100000002")

        val intent = Intent(RuntimeEnvironment.getApplication(), CollectionWordActivity::class.java)
            .putExtra("extra_item_id", fid).putExtra("extra_item_name", "Fruit")
        val activity = Robolectric.buildActivity(CollectionWordActivity::class.java, intent).setup().get()
        val main = activity.supportFragmentManager.fragments.filterIsInstance<CollectionWordMainFragment>().first()
        waitFor { (main.adapter?.data?.size ?: 0) > 0 }
        val shown = main.adapter!!.data.filterIsInstance<CollectionSubstanceSubitemOne>().map { it.favorite?.uwid }
        assertEquals(setOf("100000001", "100000002"), shown.toSet())

        main.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick()
        main.popupWindow!!.contentView.findViewById<View>(R.id.collect_setting_delete_ll).performClick()
        val edit = activity.editFragment!!
        waitFor { (edit.adapter?.data?.size ?: 0) == 2 }
        val list = edit.requireView().findViewById<RecyclerView>(R.id.content_rv)
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        val first = edit.adapter!!.data[0].favorite!!.uwid!!
        list.getChildAt(0).performClick()
        edit.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        waitFor { FavoriteCollectionRepo.getWordsInCategory(fid).size == 1 }
        assertEquals(setOf("100000001", "100000002") - first, FavoriteCollectionRepo.getWordsInCategory(fid).toSet())
    }
}
