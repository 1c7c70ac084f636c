/*
 * Checks that FuluContentViewModel opens a study module from its dtype and reports study progress.
 * It reads the intro saved in ModuleConfigStore, loads the contents named by the intro's key from
 * the installed dictionary, exposes each entry, and takes progress from LearnRecordStore. setUp
 * starts each test from a fresh key-value table and saves an intro whose key is fla01 and whose
 * total is 4. Results can arrive after loadModule returns, so every read goes through await.
 */
package welderex.hub

import android.os.Looper
import cn.telleto.android.digitize.pojo.FuluContentInfo
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Opening a study appendix: the module's contents, its tabs' entries and the study progress. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FuluTestApp::class)
class FuluContentViewModelTest {

    @Before
    fun setUp() {
        freshDatabase(KEY_VALUE_TABLE)
        val intro = JSONObject().put("dtype", "109").put("key", "fla01").put("title", "Appendix").put("total", 4)
        ModuleConfigStore.saveIntroData(mapOf("109" to "2051073"), mapOf("109" to intro.toString()))
    }

    /**
     * Tries up to 300 times, 10 ms apart, so a value has about three seconds to appear. Each try
     * first idles the main looper so posted values are delivered. The first non-null read is
     * returned; if every try reads null, the test fails.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing posted")
    }

    @Test
    fun anAppendixLoadsItsEntriesAndProgress() {
        // fla01.fulu holds the contents, whose list names two entries; each entry is stored under
        // its own .fulu key.
        installDictionary(
            JSONObject()
                .put("fla01.fulu", JSONObject().put("id", "fla01").put("title", "Appendix").put("list", JSONArray(listOf("fla01_1", "fla01_2"))))
                .put("fla01_1.fulu", JSONObject().put("id", "fla01_1").put("title", "Nouns").put("column", "N"))
                .put("fla01_2.fulu", JSONObject().put("id", "fla01_2").put("title", "Verbs"))
        )
        // One learned record exists for module 109 before loading, which is what the progress
        // below is computed from.
        LearnRecordStore.save("109", "20000001")
        val vm = FuluContentViewModel()
        vm.loadModule("109")
        val content = await { vm.contentLiveData.value }
        assertEquals("Appendix", content.title)
        assertEquals(listOf("fla01_1", "fla01_2"), content.list)
        assertEquals("Nouns", vm.getContent("fla01_1")?.title)
        // One of the module's four entries is learned.
        assertEquals(25f, await { vm.toolbarConfigLiveData.value?.progress?.value })
        assertEquals("fla01", vm.currentModuleInfo?.key)
        // Reading an entry records it as learned in the module.
        vm.updateDtype("20000002")
        // The count goes from the one record saved before loading to 2.
        assertEquals(2, LearnRecordStore.count("109"))
    }

    @Test
    fun aModuleWithoutContentsShowsItsTitle() {
        // No fla01.fulu key exists, so the contents must come from the saved intro alone.
        installDictionary(JSONObject())
        val vm = FuluContentViewModel()
        vm.loadModule("109")
        val content = await { vm.contentLiveData.value }
        // Exact class equality, so a subclass of FuluContentInfo would fail. The id and title come
        // from the intro's key and title, and there is no entry list.
        assertEquals(FuluContentInfo::class.java, content.javaClass)
        assertEquals("fla01", content.id)
        assertEquals("Appendix", content.title)
        assertEquals(null, content.list)
    }
}
