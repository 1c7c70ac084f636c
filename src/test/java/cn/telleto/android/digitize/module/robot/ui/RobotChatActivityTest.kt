package cn.telleto.android.digitize.module.robot.ui

import android.os.Looper
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider
import welderex.hub.LocalServerRule
import welderex.hub.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RobotChatActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Before
    fun freshDatabase() {
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
    }

    @Test
    fun theTutorModuleOpensTheTutorWithItsTabsAndReadableHints() {
        // the home router opens the AI tutor module (dtype 5042)
        val main = Robolectric.buildActivity(cn.telleto.android.digitize.module.home.ui.MainActivity::class.java).setup().get()
        val intent = main.createHomeModuleIntent(
            cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleIntroInfo().apply { category = "1"; dtype = "5042" }, forCurrent = true
        )!!
        val activity = Robolectric.buildActivity(RobotChatActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the first tab's (word chain) input hint is a plain sentence, with no unfilled placeholder
        val input = (activity.findViewById<ViewGroup>(R.id.keyboard_container).getChildAt(0) as ViewGroup).getChildAt(0) as EditText
        assertEquals(activity.getString(R.string.msg_robot_hint_jielong), input.hint.toString())
        org.junit.Assert.assertFalse(input.hint.toString().contains("null"))
        assertEquals(activity.getString(R.string.robot_title), activity.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        assertEquals(2, activity.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
    }

    @Test
    fun aQuestionSentFromTheInputPanelIsAnsweredInTheChatList() {
        File(server.root, "robot.json").writeText("""{"9":{"大小":{"content":"大 is the opposite of 小"}}}""")
        server.start()
        val activity = Robolectric.buildActivity(RobotChatActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val row = activity.findViewById<ViewGroup>(R.id.keyboard_container).getChildAt(0) as ViewGroup
        val input = row.getChildAt(0) as EditText
        input.setText("大小")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val list = activity.supportFragmentManager.fragments.filterIsInstance<RobotChatListFragment>().first { it.chatType == 9 }.requireView() as RecyclerView
        waitFor("the tutor's answer row") {
            list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.tv_item_robot_text)?.text?.toString() == "大 is the opposite of 小"
        }
        val asked = server.api.robotQuestions.single()
        assertEquals("大小|9", asked.optString("text") + "|" + asked.optString("chatType"))
    }
}
