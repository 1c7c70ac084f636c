/*
 * Checks FuluIndexViewModel.loadContent, which builds the word list of an appendix entry from the
 * installed dictionary. It reads an r_<id>.sugg array of word ids, or, when there is none,
 * per-letter arrays r_<id>_<letter>.sugg that become groups with headers. The tests expect only
 * the first ten words to be free and a filter text to keep only matching words. Each test reads
 * fuluIndexList through await, because the list can arrive after loadContent returns.
 */
package welderex.hub

import android.os.Looper
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Browsing a study appendix: the word list of an appendix entry, grouped and partly free. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FuluTestApp::class)
class FuluIndexViewModelTest {

    /**
     * Tries up to 200 times, 10 ms apart, idling the main looper on each try. It returns the first
     * non-null list and fails after about two seconds without one.
     */
    private fun await(vm: FuluIndexViewModel): List<FuluIndexInfo> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            vm.fuluIndexList.value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no list posted")
    }

    @Test
    fun oneGroupShowsItsWordsAndTheFirstTenAreFree() {
        // Plain string building: 1 gives "20000001" and 12 gives "200000012".
        val ids = (1..12).map { "2000000$it" }
        installDictionary(JSONObject().put("r_fla01.sugg", JSONArray(ids)))
        val vm = FuluIndexViewModel()
        // The words are read from r_fla01.sugg, the key built from the id fla01, and the empty
        // filter keeps all twelve.
        vm.loadContent(FuluContentInfo("fla01", null, "Idioms"), "", false)
        val list = await(vm)
        // The only group's header is dropped; the words keep their order.
        assertEquals(ids, list.map { it.uwid })
        // Ten true followed by two false: words 1 to 10 are free, and words 11 and 12 are not.
        assertEquals(List(10) { true } + listOf(false, false), list.map { it.isFree })
    }

    @Test
    fun withoutOwnWordsTheLettersMakeTheGroups() {
        // There is no r_fla02.sugg key, only the A and C letter keys, so the groups come from the
        // letters.
        installDictionary(
            JSONObject()
                .put("r_fla02_A.sugg", JSONArray(listOf("30000001", "30000002")))
                .put("r_fla02_C.sugg", JSONArray(listOf("30000003")))
        )
        val vm = FuluIndexViewModel()
        vm.loadContent(FuluContentInfo("fla02", null, "Places"), "", false)
        val list = await(vm)
        // Header A, its two words, header C, its one word; the mapping turns every non-header row
        // into null.
        assertEquals(listOf("A", null, null, "C", null), list.map { if (it.viewType == 0) it.name else null })
        assertEquals(listOf(2, 1), list.filter { it.viewType == 0 }.map { it.childCount })
        // suggestList carries the group letters in the same order as the headers.
        assertEquals(listOf("A", "C"), vm.suggestList.value)
    }

    @Test
    fun aFilterKeepsTheWordsWhoseKeyHasIt() {
        installDictionary(
            JSONObject()
                .put("r_fla03.sugg", JSONArray(listOf("40000001", "40000002")))
                .put("40000001.bianxi", JSONObject().put("key", "Ab·c").put("word", "abc"))
                .put("40000002", JSONObject().put("key", "xyz").put("word", "xyz"))
        )
        val vm = FuluIndexViewModel()
        // The filter bc keeps 40000001, whose word is abc, and drops 40000002, whose key and word
        // are both xyz.
        vm.loadContent(FuluContentInfo("fla03", null, "Words"), "bc", false)
        val list = await(vm)
        assertEquals(listOf("40000001"), list.map { it.uwid })
        // The matched row carries the entry read from 40000001.bianxi as bianxiWord.
        assertEquals("abc", list[0].bianxiWord?.word)
    }
}
