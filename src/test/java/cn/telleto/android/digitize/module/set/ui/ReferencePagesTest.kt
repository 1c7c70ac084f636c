package cn.telleto.android.digitize.module.set.ui

import android.os.Looper
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.ModuleConfigStore
import welderex.hub.installDictionary

/** Reference pages: the word discrimination lists (home column dtype 140 on pads). */
@RunWith(RobolectricTestRunner::class)
class ReferencePagesTest {
    @get:Rule val fresh = FreshApplication()

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("no $what")
    }

    @Test
    fun theDiscriminationListShowsTheModulesWords() {
        val intro = JSONObject().put("dtype", "140").put("key", "dcbw01").put("title", "Pairs")
        ModuleConfigStore.saveIntroData(mapOf("140" to "2051073"), mapOf("140" to intro.toString()))
        installDictionary(
            JSONObject()
                .put("dcbw01.fulu", JSONObject().put("id", "dcbw01").put("title", "Pairs"))
                .put("r_dcbw01.sugg", JSONArray(listOf("20000001", "20000002")))
        )
        // the pad screen of the home column of dtype 140 (internal to the app module)
        @Suppress("UNCHECKED_CAST")
        val pad = Class.forName("cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity") as Class<androidx.fragment.app.FragmentActivity>
        val activity = Robolectric.buildActivity(pad).setup().get()
        var list: FuluWordsListFragment? = null
        waitFor("word list") {
            list = activity.supportFragmentManager.fragments.filterIsInstance<FuluWordsListFragment>()
                .firstOrNull { (it.indexAdapter?.itemCount ?: 0) > 0 }
            list != null
        }
        assertEquals(listOf("20000001", "20000002"), list!!.adapter.data!!.map { (it as FuluIndexInfo).uwid })
    }
}
