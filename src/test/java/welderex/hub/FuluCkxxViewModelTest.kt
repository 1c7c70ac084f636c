/*
 * Checks how FuluCkxxViewModel turns a stored page into flat rows and how a search text narrows
 * them. The page is a JSON array of categories, each with a key and a list of items. In the rows,
 * each category header comes just before its items. Each test installs the same dictionary, builds
 * a fresh view model and calls loadFuluCkxxList with a search text and a page id. It then idles
 * the main looper, so values posted to the main thread are delivered before the asserts read them.
 */
package welderex.hub

import android.os.Looper
import cn.telleto.android.digitize.pojo.FuluCkxxData
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Reference-info lists: one page's categories and items, and the search over them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FuluTestApp::class)
class FuluCkxxViewModelTest {

    /**
     * The page ckxx01.fulu holds two categories: People, with two items carrying word, def and
     * uwid, and Places, with one item whose only other field is placenature.
     */
    private fun install() {
        val people = JSONObject().put("key", "People").put(
            "list", JSONArray()
                .put(JSONObject().put("word", "Pushkin").put("def", "poet").put("uwid", "50000001"))
                .put(JSONObject().put("word", "Tolstoy").put("def", "writer").put("uwid", "50000002"))
        )
        val places = JSONObject().put("key", "Places").put(
            "list", JSONArray().put(JSONObject().put("word", "Moscow").put("placenature", "capital"))
        )
        installDictionary(JSONObject().put("ckxx01.fulu", JSONArray().put(people).put(places)))
    }

    /**
     * Renders each row as a string, so that one list comparison checks both order and kind. A
     * viewType 0 row becomes "#name:childCount", for example "#People:2"; any other row becomes
     * its word. The !! makes a null list fail the test.
     */
    private fun rows(items: List<FuluCkxxData>?) = items!!.map { if (it.viewType == 0) "#${it.name}:${it.childCount}" else it.word }

    @Test
    fun aPageListsItsCategoriesWithTheirItems() {
        install()
        val vm = FuluCkxxViewModel()
        // An empty search text keeps every item of both categories.
        vm.loadFuluCkxxList("", "ckxx01")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("#People:2", "Pushkin", "Tolstoy", "#Places:1", "Moscow"), rows(vm.ckxxItems.value))
        assertEquals(listOf("People", "Places"), vm.indexHeaders.value)
    }

    @Test
    fun aSearchKeepsMatchingItemsAndTheirCategories() {
        install()
        val vm = FuluCkxxViewModel()
        // CAPITAL appears only in Moscow's placenature "capital", in lower case, so the expected
        // result needs a case-blind match that looks past the word field.
        vm.loadFuluCkxxList("CAPITAL", "ckxx01")
        shadowOf(Looper.getMainLooper()).idle()
        // A header keeps the category's full count; only categories with a match stay.
        assertEquals(listOf("#Places:1", "Moscow"), rows(vm.ckxxItems.value))
        // categoryKeys keeps only the one category left after the search.
        assertEquals(listOf("Places"), vm.categoryKeys.value)
    }

    @Test
    fun aMissingListGivesNoRows() {
        install()
        val vm = FuluCkxxViewModel()
        // The installed dictionary has no "nope" page, and the test expects an empty list rather
        // than null.
        vm.loadFuluCkxxList("", "nope")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<FuluCkxxData>(), vm.ckxxItems.value)
    }
}
