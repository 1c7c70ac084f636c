/*
 * Starts the notes and questions pages under Robolectric on a fresh application and checks that
 * each shows its own title in the toolbar.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Nothing in the app opens these two pages; they are started by name, as the code names them. */
@RunWith(RobolectricTestRunner::class)
class NotesQuestionsActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun myNotesAndMyQuestionsShowTheirTitles() {
        // setup() takes the page to resumed and visible, so its toolbar title is set before it is
        // read.
        val notes = Robolectric.buildActivity(NotesActivity::class.java).setup().get()
        assertEquals("My notes", notes.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        val questions = Robolectric.buildActivity(QuestionsActivity::class.java).setup().get()
        assertEquals("My questions", questions.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
    }
}
