package cn.telleto.android.digitize.module.robot.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.home.column.StudyColumnActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.LocalServerRule
import welderex.hub.waitFor

/**
 * A new user's AI tutor on the stand-in's shipped data (robot.json): the column editor's tutor row
 * opens it; the word chain and the pattern tab answer from the shipped words, a question without
 * an answer gets the notice, and each question is asked once.
 */
@RunWith(RobolectricTestRunner::class)
class RobotChatActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Test
    fun theTutorAnswersTheWordChainAndPatternsFromItsWordsAndTellsWhenItHasNone() {
        val app = RuntimeEnvironment.getApplication()
        server.api = com.welderex.apiserver.LocalApiServer.startForApp()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the server's modules") { welderex.hub.ModuleConfigStore.getIntroInfo("5042", com.google.gson.Gson()) != null }
        welderex.hub.columnEditorRow(main, "AI tutor").second.performClick()
        val tutor = Robolectric.buildActivity(RobotChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = tutor.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(listOf("Word chain", "Patterns"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })

        fun chat(type: Int) = tutor.supportFragmentManager.fragments.filterIsInstance<RobotChatListFragment>().first { it.chatType == type }.requireView() as RecyclerView
        fun answer(list: RecyclerView, position: Int): String? {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            return list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.tv_item_robot_text)?.text?.toString()
        }
        fun ask(text: String) {
            val input = (tutor.findViewById<ViewGroup>(R.id.keyboard_container).getChildAt(0) as ViewGroup).getChildAt(0) as EditText
            input.setText(text)
            input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        }
        // the word chain tab: a word none of the words chains from gets the notice, then a word that chains
        ask("ёж")
        waitFor("the notice") { answer(chat(8), 1) == tutor.getString(R.string.robot_no_answer) }
        ask("арбуз")
        waitFor("the chain") { answer(chat(8), 3) == "зонт" }
        // the answer row shows the answer once, and no "More" for an answer without further entries
        val answerRow = chat(8).findViewHolderForAdapterPosition(3)!!.itemView as ViewGroup
        assertEquals(listOf("зонт"), answerRow.descendants.filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() }.toList())
        assertEquals(listOf("ёж", "арбуз"), server.api.robotQuestions.map { it.optString("text") })

        // the pattern tab's panel: AA gives the words whose two parts are the same
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        tutor.findViewById<View>(R.id.tv_geshi_aa).performClick()
        waitFor("the patterns") { answer(chat(7), 1) == "чуть-чуть, еле-еле, тихо-тихо" }
    }
}
