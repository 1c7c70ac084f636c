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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.installDictionary

/** Scene pictures: the list shows the module's words under their initials; picking one opens its picture. */
@RunWith(RobolectricTestRunner::class)
class SceneImageFlowTest {
    @get:Rule val fresh = FreshApplication()

    @Before
    fun setUp() {
        fun card(word: String, pic: String) =
            JSONObject().put("word", word).put("key", word).put("img", JSONObject().put("compPic", pic).put("thumbNail", "t_$pic"))
        installDictionary(
            JSONObject()
                .put("r_103.sugg", JSONArray(listOf("5001", "5002")))
                .put("5001", card("bus", "bus.png"))
                .put("5002", card("apple", "apple.png"))
        )
    }

    private fun listOf(activity: SceneImageActivity): SceneImageListFragment {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_scene_image_content) as SceneImageListFragment
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.imageAdapter.data.isNotEmpty()) return fragment
            Thread.sleep(10)
        }
        throw AssertionError("no scene list")
    }

    private fun rows(fragment: SceneImageListFragment) = fragment.imageAdapter.data.map {
        if (it is WordDiscriminationHeaderInfo) it.headText else (it as WordDiscriminationInfo).uwid
    }

    @Test
    fun pickingASceneOpensItsPictureAndMakesItTheHomeScene() {
        val activity = Robolectric.buildActivity(SceneImageActivity::class.java).setup().get()
        val fragment = listOf(activity)
        assertEquals(listOf("A", "5002", "B", "5001"), rows(fragment))

        val rv = fragment.view!!.findViewById<RecyclerView>(R.id.rv_scene_image)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SceneImageShowActivity::class.java.name, next.component!!.className)
        assertEquals("bus.png", next.getStringExtra("extra_file_name"))
        assertEquals("5001", fragment.viewModel.homeSceneImageUwid)
        assertTrue((fragment.imageAdapter.data[3] as WordDiscriminationInfo).studyState)
    }

    @Test
    fun typingFiltersTheList() {
        val activity = Robolectric.buildActivity(SceneImageActivity::class.java).setup().get()
        val fragment = listOf(activity)
        activity.findViewById<EditText>(R.id.tv_search_content).setText("app")
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.imageAdapter.data.size == 2) return@repeat
            Thread.sleep(10)
        }
        assertEquals(listOf("A", "5002"), rows(fragment))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.delete_input_btn).visibility)
    }
}
