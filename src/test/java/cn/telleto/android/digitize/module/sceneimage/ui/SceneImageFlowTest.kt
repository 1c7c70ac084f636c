/*
 * Tests the scene-picture flow against the home, the column editor and a seeded dictionary. A
 * private helper waits for SceneImageListFragment's adapter to fill, and another flattens its data
 * into header initials and word ids, so lists can be compared directly. The first test opens the
 * list from the home's scene card, picks a word, and follows the started intent until the picture
 * is loaded from the local server. The second checks only which activity the editor row starts.
 * The third installs two dictionary cards, types a prefix and checks the filtered rows and the
 * clear button.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.installDictionary
import welderex.hub.LocalServerRule
import welderex.hub.freshHome
import welderex.hub.findHomeColumnFragment
import welderex.hub.waitFor
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.module.home.column.StudyColumnActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity

/** Scene pictures: the home's scene card (and the column editor's row) lists the module's words under their initials; picking one opens its picture; typing filters. */
@RunWith(RobolectricTestRunner::class)
class SceneImageFlowTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    /**
     * Installs a suggestion list under the key r_103.sugg naming two word ids, and one card per id
     * with its word, key and image file names; only the typing test uses it.
     */
    private fun seed() {
        fun card(word: String, pic: String) =
            JSONObject().put("word", word).put("key", word).put("img", JSONObject().put("compPic", pic).put("thumbNail", "t_$pic"))
        installDictionary(
            JSONObject()
                .put("r_103.sugg", JSONArray(listOf("5001", "5002")))
                .put("5001", card("bus", "bus.png"))
                .put("5002", card("apple", "apple.png"))
        )
    }

    /**
     * Overloads listOf by parameter type, so calls with strings still reach the standard listOf.
     * It polls up to 300 times, 10 ms apart, returns from the function as soon as data arrives,
     * and fails the test after that.
     */
    private fun listOf(activity: SceneImageActivity): SceneImageListFragment {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_scene_image_content) as SceneImageListFragment
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.imageAdapter.data.isNotEmpty()) return fragment
            Thread.sleep(10)
        }
        throw AssertionError("no scene list")
    }

    /**
     * Maps each adapter entry to its header text or its word uwid, so the result reads: header,
     * its words, next header, and so on.
     */
    private fun rows(fragment: SceneImageListFragment) = fragment.imageAdapter.data.map {
        if (it is WordDiscriminationHeaderInfo) it.headText else (it as WordDiscriminationInfo).uwid
    }

    @Test
    fun onAFreshInstallTheScenesCardOpensTheShippedScenesAndAPickedOneShowsItsPicture() {
        val app = RuntimeEnvironment.getApplication()
        // freshHome gives the main activity on the local server with the home loaded.
        val main = freshHome(server, MainActivity::class.java)
        // the special section's scene card (module 103) and its button
        val list = findHomeColumnFragment(main.supportFragmentManager)!!.requireView().findViewById<RecyclerView>(R.id.rv_home_column)
        // Recursively collects TextViews that carry the add-column id. The scene card's open
        // button shares that id, so it is told apart below by its visibility and its text.
        fun buttons(v: View): List<TextView> = if (v is TextView && v.id == R.id.btn_add_column) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } }.orEmpty()
        var open: View? = null
        waitFor("the scene card") {
            // The tall 8000-pixel layout lets cards far down the home list be laid out and found.
            list.measure(0, 0); list.layout(0, 0, 1080, 8000)
            open = buttons(list).firstOrNull { it.isShown && it.text == app.getString(R.string.scene_image_open) }
            open != null
        }
        open!!.performClick()
        val activity = Robolectric.buildActivity(SceneImageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val fragment = listOf(activity)
        // Three initials, each followed by one word, so adapter position 1 is word 600000001 under
        // "В".
        assertEquals(listOf("В", "600000001", "П", "600000003", "Р", "600000002"), rows(fragment))

        val rv = fragment.view!!.findViewById<RecyclerView>(R.id.rv_scene_image)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // Position 1 is the first word row, not a header.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(SceneImageShowActivity::class.java.name, next.component!!.className)
        // Picking a word records its uwid in the view model and marks that entry studied.
        assertEquals("600000001", fragment.viewModel.homeSceneImageUwid)
        assertTrue((fragment.imageAdapter.data[1] as WordDiscriminationInfo).studyState)
        // the picture comes from the stand-in's image host
        val show = Robolectric.buildActivity(SceneImageShowActivity::class.java, next).setup().get()
        // The image is taken as the last child of the content root's first child.
        val image = (show.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).let { it.getChildAt(it.childCount - 1) as ImageView }
        // Waits until the ImageView holds a bitmap drawable loaded from the local server at the
        // expected width.
        waitFor("the scene picture") { (image.drawable as? BitmapDrawable)?.bitmap?.width == 64 }
    }

    @Test
    fun theColumnEditorsScenesRowOpensTheSceneList() {
        val app = RuntimeEnvironment.getApplication()
        val main = freshHome(server, MainActivity::class.java)
        // Only the started intent is checked; the list activity itself is not built here.
        welderex.hub.columnEditorRow(main, "Scene pictures").second.performClick()
        assertEquals(SceneImageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun typingFiltersTheList() {
        seed()
        val activity = Robolectric.buildActivity(SceneImageActivity::class.java).setup().get()
        val fragment = listOf(activity)
        // "app" matches only "apple", leaving its header "A" and id 5002, so the wait below ends
        // at size 2.
        activity.findViewById<EditText>(R.id.tv_search_content).setText("app")
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Once the size is 2, the remaining passes only idle the looper and skip the sleep.
            if (fragment.imageAdapter.data.size == 2) return@repeat
            Thread.sleep(10)
        }
        assertEquals(listOf("A", "5002"), rows(fragment))
        // The clear button shows while the search field holds text.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.delete_input_btn).visibility)
    }
}
