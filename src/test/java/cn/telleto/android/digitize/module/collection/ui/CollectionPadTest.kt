package cn.telleto.android.digitize.module.collection.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import welderex.hub.CollectionSubstanceSubitemOne
import welderex.hub.DatabaseProvider
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.installDictionary

/** On a pad the left pane's book tab lists my word books; a tapped book's words show in the right pane. */
@RunWith(RobolectricTestRunner::class)
class CollectionPadTest {
    @get:Rule val fresh = FreshApplication()

    private fun <T> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 8000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            assertTrue(what, System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun theBookTabListsMyBooksAndABookShowsItsWords() {
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token" })
        RepoInit.initDefaultCollections()
        installDictionary(JSONObject().put("100000001", JSONObject("""{"uwid":"100000001","word":"apple","chdef":"苹果"}""")))
        FavoriteCollectionRepo.addCollectionWord2(1, FavoriteCollectionRepo.createCategory(1, "Fruit")!!.fid, "100000001")

        val pad = Robolectric.buildActivity(MainPadActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        pad.findViewById<ViewGroup>(R.id.tab_main_left).getChildAt(2).performClick()
        val pager = waitFor("no book pager") { pad.findViewById<ViewPager2?>(R.id.vp_scb_pad) }
        val list = waitFor("no book list") {
            pager.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 800, 1200)
            all(pad.supportFragmentManager).filterIsInstance<CollectionContentFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.recycle_view)?.adapter as? BaseQuickAdapter<*, *>
        }
        val names = waitFor("Fruit not listed") { list.data.map { (it as FavoriteCategory).name }.takeIf { "Fruit" in it } }
        list.onItemClickListener!!.onItemClick(list, pager, names.indexOf("Fruit"))

        val words = waitFor("no words on the right") {
            all(pad.supportFragmentManager).filterIsInstance<CollectionWordMainFragment>().firstOrNull()
                ?.adapter?.data?.filterIsInstance<CollectionSubstanceSubitemOne>()?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("100000001"), words.map { it.favorite?.uwid })
    }
}
