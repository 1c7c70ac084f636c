/*
 * Runs the training plans' unit lists end to end under Robolectric with a local server. The tests
 * cover listing units, opening unit and lesson pages, the page data encoded into templates,
 * recording words to mark them studied, collecting sentences into the sentence book, and the home
 * cards' progress counts. Screens are built by hand from intents popped off the application's
 * started-activity queue, so tests drain that queue before a tap and then read one intent per
 * start. Calls that page scripts would make go straight to the FytxJsInterface registered as
 * "android" on each page's web view. The helpers feed one another: oralLesson uses card, rows and
 * pageData. pageData also stores the last page's web-view shadow in the web field, which collect
 * and later waits read, so they only work after a pageData call.
 */
package cn.telleto.android.digitize.module.training.ui

import android.app.Activity
import android.content.Intent
import cn.telleto.android.digitize.repo.web.js.FytxJsInterface
import org.json.JSONObject
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.waitFor
import welderex.hub.LocalServerRule
import org.robolectric.shadows.ShadowWebView
import androidx.core.view.descendants

/** The training sections' unit lists (home columns 10 and 11 open these screens). */
@RunWith(RobolectricTestRunner::class)
class TrainingUnitListTest {
    /**
     * FreshApplication and the local server are both declared as rules, so the test framework runs
     * them around each test.
     */
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    /**
     * rows returns the screen's unit list once its adapter holds at least one row. The units load
     * after setup, so an immediate count could be 0.
     */
    private fun rows(screen: Activity): RecyclerView {
        val list = screen.findViewById<RecyclerView>(R.id.dictation_recycle_view)
        waitFor("the units") { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    @Test
    fun bothPlansListTheirUnitsAndAnOralUnitListsItsLessons() {
        // The listening plan lists 3 units and the oral plan 2, on this data.
        assertEquals(3, rows(Robolectric.buildActivity(FytxDictationMainActivity::class.java).setup().get()).adapter!!.itemCount)

        val list = rows(Robolectric.buildActivity(HfshyyscMainActivity::class.java).setup().get())
        assertEquals(2, list.adapter!!.itemCount)
        // Measuring and laying out at 1000x2000 makes the RecyclerView create its view holders.
        // Without it, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Position 1 is the oral plan's second unit.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val toUnit = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FytxWebViewActivity::class.java.name, toUnit.component!!.className)
        // the unit page shows its lessons, from the bundled structure
        val unit = Robolectric.buildActivity(FytxWebViewActivity::class.java, toUnit).setup().get()
        val fragment = unit.supportFragmentManager.fragments.filterIsInstance<FytxWebViewFragment>().single()
        val web = shadowOf(fragment.webView!!)
        waitFor("the unit page") { web.lastLoadDataWithBaseURL != null }
        // the page data goes into the template base64-encoded
        val encoded = web.lastLoadDataWithBaseURL.data.substringAfter("window.pageData=").substringAfter("atob('").substringBefore("'")
        val data = String(java.util.Base64.getDecoder().decode(encoded))
        // The decoded data is passed as the failure message, so a mismatch prints what the page
        // actually got.
        assertTrue(data, data.contains("家庭成员") && data.contains("我的家"))
    }

    @Test
    fun backFromAnOralUnitTheListStartsTheDictationOnceNotOnEveryReturn() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The controller is kept so the test can drive the list screen's lifecycle itself.
        val screen = Robolectric.buildActivity(HfshyyscMainActivity::class.java).setup()
        val list = rows(screen.get())
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(FytxWebViewActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // back from the unit the list starts the dictation; back from the dictation, and on later returns, nothing more starts
        val started = mutableListOf<String?>()
        // Each of three rounds sends the list screen through a full return, idles a second for
        // delayed starts, and drains every started intent. Exactly one DictationActivity across
        // all rounds means only the first return starts it.
        repeat(3) {
            screen.pause().stop().restart().resume().postResume()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            // generateSequence stops at the first null, so this empties the queue and records
            // every started class name.
            generateSequence { app.nextStartedActivity }.forEach { started += it.component?.className }
        }
        assertEquals(listOf(DictationActivity::class.java.name), started)
    }

    /** The web view of the last page [pageData] opened. */
    private var web: ShadowWebView? = null

    /** The page data a training page's web view was given (base64 in the template). */
    private fun pageData(page: Intent): String {
        // The training page is built from the given intent, and its web-view shadow is stored in
        // web before waiting for the template to load.
        val unit = Robolectric.buildActivity(FytxWebViewActivity::class.java, page).setup().get()
        val fragment = unit.supportFragmentManager.fragments.filterIsInstance<FytxWebViewFragment>().single()
        val web = shadowOf(fragment.webView!!).also { this.web = it }
        waitFor("the page") { web.lastLoadDataWithBaseURL != null }
        // The same base64 extraction as in the first test.
        val encoded = web.lastLoadDataWithBaseURL.data.substringAfter("window.pageData=").substringAfter("atob('").substringBefore("'")
        return String(java.util.Base64.getDecoder().decode(encoded))
    }

    @Test
    fun aListeningUnitListsItsWordsAndAWordsLessonPageShowsItsItem() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val list = rows(Robolectric.buildActivity(FytxDictationMainActivity::class.java).setup().get())
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // unit 3 lists its words
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val unit3 = JSONObject(pageData(app.nextStartedActivity))
        // The JSONArray of practice names is copied into a List so it can be compared in one
        // assert.
        assertEquals(listOf("zhi", "chi", "shi"), unit3.getJSONArray("practicename").let { a -> List(a.length()) { a.getString(it) } })
        // unit 1's page opens a word's lesson page, which shows that word's item
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val unitPage = app.nextStartedActivity
        val unit = Robolectric.buildActivity(FytxWebViewActivity::class.java, unitPage).setup().get()
        val bridge = shadowOf(unit.supportFragmentManager.fragments.filterIsInstance<FytxWebViewFragment>().single().webView!!)
            .getJavascriptInterface("android") as FytxJsInterface
        // enterConversation with a word's auto_uwid starts that word's lesson page, whose data
        // pageData decodes.
        bridge.enterConversation("""{"auto_uwid":"fytx_w101"}""")
        val lesson = JSONObject(pageData(app.nextStartedActivity))
        assertEquals("b", lesson.getJSONArray("body").getJSONObject(0).getString("title"))
        // the item's Play (items.js) gets its sound from the server
        server.api = com.welderex.apiserver.LocalApiServer.startForApp()
        val item = lesson.getJSONArray("body").getJSONObject(0)
        // The request carries the fields Play in items.js sends: the item's uwid, a type of "1",
        // and the item's audio as its name.
        val play = JSONObject().put("uwid", item.getString("uwid")).put("lang", "").put("type", "1").put("name", item.optString("audio")).put("classname", "")
        // The call runs on a separate thread, as WebView runs JavaScript interface methods off the
        // main thread, and join waits for it to return. The success callback is then awaited with
        // main-looper idles.
        Thread { (web!!.getJavascriptInterface("android") as FytxJsInterface).requestAudioUrl(play.toString()) }.apply { start(); join() }
        waitFor("the sound") { web!!.lastEvaluatedJavascript?.startsWith("onRequestAudioUrlSuccess(") == true }
    }

    @Test
    fun onTheShippedDataAnOralLessonPageShowsTheSentencesOfTheDownloadedPack() {
        val body = oralLesson(welderex.hub.freshHome(server, cn.telleto.android.digitize.module.home.ui.MainActivity::class.java))
        // The keys of the lesson's body rows are its sentences, in order.
        assertEquals(listOf("Это моя мама.", "Это мой папа."), List(body.length()) { body.getJSONObject(it).getString("key") })
    }

    /** The sentences of the oral lesson "家庭成员" (unit 2), opened from [main]'s oral practice column once the home has installed its pack; [web] is the lesson page. */
    private fun oralLesson(main: Activity): org.json.JSONArray {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // the home offered the oral practice pack (packages.json) with the dictionary
        waitFor("the oral practice pack") { com.welderex.framework.api.WelderexAppLexiconApi.isLexiconHasInstall("wys_hfshyysc.dict") }
        // Drains the intents from home setup, so the next pop is the column's start.
        while (app.nextStartedActivity != null) { }
        // the home's oral practice column (type 11), its unit 2, its lesson "家庭成员"
        card(main, 11).performClick()
        val list = rows(Robolectric.buildActivity(HfshyyscMainActivity::class.java, app.nextStartedActivity).setup().get())
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Position 1 is unit 2, the unit whose lesson is opened next.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val unit = Robolectric.buildActivity(FytxWebViewActivity::class.java, app.nextStartedActivity).setup().get()
        val bridge = shadowOf(unit.supportFragmentManager.fragments.filterIsInstance<FytxWebViewFragment>().single().webView!!)
            .getJavascriptInterface("android") as FytxJsInterface
        bridge.openLesson("""{"lesson_key":"hfshyysc_u2_1","lesson_name":"家庭成员"}""")
        // The sentences are the first array in the body of the data's "json" object.
        return JSONObject(pageData(app.nextStartedActivity)).getJSONObject("json").getJSONArray("body").getJSONArray(0)
    }

    /** A sentence row's Collect on the lesson page, as lesson_detail.html calls the bridge. */
    private fun collect(sentence: JSONObject) =
        (web!!.getJavascriptInterface("android") as FytxJsInterface).addScb(JSONObject().put("uwid", sentence.getString("uwid")).put("source", "1").toString())

    @Test
    fun aSentenceCollectedOnAnOralLessonShowsInTheSentenceBook() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The local API server is started before the home is built, so sign-on and collection
        // calls have an API to reach.
        server.api = com.welderex.apiserver.LocalApiServer.startForApp()
        val home = welderex.hub.newUserHome()
        // signed in from the home's "Collection", as a guest is asked to
        while (app.nextStartedActivity != null) { }
        home.findViewById<android.view.View>(R.id.ll_home_collection).performClick()
        var signOn = welderex.hub.nextStarted()
        while (signOn.component?.className != com.welderex.account.ui.WelderexSignOnActivity::class.java.name) signOn = welderex.hub.nextStarted()
        // Clicking its sign-in button signs the user in before the lesson is opened.
        Robolectric.buildActivity(com.welderex.account.ui.WelderexSignOnActivity::class.java, signOn).setup().get().signInButton.performClick()
        val lesson = oralLesson(home)
        // Each of the first two sentences is collected in turn. Each wait needs an onScbSuccess
        // call that carries that uwid with in_scb "1".
        for (i in 0..1) {
            collect(lesson.getJSONObject(i))
            val told = JSONObject().put("uwid", lesson.getJSONObject(i).getString("uwid")).put("in_scb", "1").toString()
            waitFor("the page told") { web!!.lastEvaluatedJavascript?.let { it.startsWith("onScbSuccess(") && it.contains(told) } == true }
        }
        // Collection → Sentences → "My English sentences"
        while (app.nextStartedActivity != null) { }
        home.findViewById<android.view.View>(R.id.ll_home_collection).performClick()
        val books = Robolectric.buildActivity(cn.telleto.android.digitize.module.collection.ui.CollectionActivity::class.java, welderex.hub.nextStarted()).setup().get()
        val tabs = books.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        // The second tab holds the sentence books.
        tabs.getTabAt(1)!!.view.performClick()
        val bookList = books.secondTabFragment!!.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        val name = books.getString(R.string.collection_name_default_sentence_english)
        var book: android.view.View? = null
        waitFor("the sentence book") {
            // Layout is redone on every poll, so book rows bound after the data arrives become
            // children. The nullable lookup skips rows without an info_name.
            bookList.measure(0, 0); bookList.layout(0, 0, 1000, 3000)
            book = (0 until bookList.childCount).map { bookList.getChildAt(it) }.firstOrNull { it.findViewById<android.widget.TextView?>(R.id.info_name)?.text == name }
            book != null
        }
        book!!.performClick()
        val page = Robolectric.buildActivity(cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity::class.java, welderex.hub.nextStarted()).setup().get()
        val sentences = page.mainFragment!!.requireView().findViewById<RecyclerView>(R.id.content_rv)
        var row: android.view.View? = null
        waitFor("the collected sentences") {
            sentences.measure(0, 0); sentences.layout(0, 0, 1000, 3000)
            // Same approach for the sentence list: lay out, then find the row whose sentence text
            // matches.
            row = (0 until sentences.childCount).map { sentences.getChildAt(it) }.firstOrNull { it.findViewById<android.widget.TextView?>(R.id.sentence_tv)?.text?.toString() == "Это моя мама." }
            row != null
        }
        assertEquals("Это моя мама.", row!!.findViewById<android.widget.TextView>(R.id.sentence_tv).text.toString())
        assertEquals("This is my mother.", row!!.findViewById<android.widget.TextView>(R.id.sentence_define_tv).text.toString())
        // its speaker plays the entry's recording, which the server has
        val url = welderex.hub.AppUrls.buildAudioUrl("r", "word.wav")
        // ShadowMediaPlayer fails on data sources it has no media info for, so the URL is
        // registered first with a 100 ms duration.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(url), org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0))
        val players = mutableListOf<org.robolectric.shadows.ShadowMediaPlayer>()
        // Every player created afterwards has its shadow recorded, so the source the speaker used
        // can be read.
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        row!!.findViewById<android.view.View>(R.id.play_english_phonemic_iv).performClick()
        waitFor("the sound") { players.isNotEmpty() }
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(url), players.single().dataSource)
        // A direct request to the same URL must get 200 from the local server, so the played
        // recording exists there.
        assertEquals(200, (java.net.URL(url).openConnection() as java.net.HttpURLConnection).responseCode)
        // Manage → Delete, "Это моя мама." checked and deleted; back by the arrow, the list shows only the other
        fun shown(list: RecyclerView) = list.apply { measure(0, 0); layout(0, 0, 1000, 3000) }.descendants.filterIsInstance<android.widget.TextView>()
            .filter { it.id == R.id.sentence_tv || it.id == R.id.content_word }.map { it.text.toString() }.toList()
            .also { list.requestLayout(); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
        // deletePage opens the toolbar's menu popup and taps its delete item. It returns the edit
        // fragment's view, where the check and delete happen.
        fun deletePage(): android.view.View {
            welderex.hub.touch(page.findViewById(R.id.tv_toolbar_right1))
            welderex.hub.touch(app.latestPopupWindow!!.contentView.findViewById(R.id.collect_setting_delete_ll))
            return page.editFragment!!.requireView()
        }
        // The list is compared as a set because its order is not asserted.
        assertEquals(setOf("Это моя мама.", "Это мой папа."), shown(sentences).toSet())
        val edit = deletePage()
        // The delete page fills its own list later, so the wait needs both sentences in it.
        waitFor("the delete page's list") { shown(edit.findViewById(R.id.content_rv)).size == 2 }
        // Tapping the sentence text checks that row for deletion.
        welderex.hub.touch(edit.findViewById<RecyclerView>(R.id.content_rv).descendants.first { it is android.widget.TextView && it.text.toString() == "Это моя мама." })
        // The edit page's right toolbar button asks to delete, and the dialog's confirm button
        // carries it out.
        welderex.hub.touch(edit.findViewById(R.id.tv_toolbar_right1))
        welderex.hub.touch(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn))
        // The back arrow returns to the main list, which must then show only the remaining
        // sentence.
        welderex.hub.touch(edit.findViewById(R.id.iv_back))
        waitFor("the list without the deleted sentence") { shown(page.mainFragment!!.requireView().findViewById(R.id.content_rv)) == listOf("Это мой папа.") }
        // a second Delete in the same visit lists only the sentence left; left by the back key, it leads back to it
        val again = deletePage()
        waitFor("the second delete page's list") { shown(again.findViewById(R.id.content_rv)) == listOf("Это мой папа.") }
        // This time the edit page is left with the back key, and the main list must come back
        // unchanged.
        page.onBackPressed(); shadowOf(android.os.Looper.getMainLooper()).idle()
        waitFor("the list again") { shown(page.mainFragment!!.requireView().findViewById(R.id.content_rv)) == listOf("Это мой папа.") }
    }

    @Test
    fun aGuestsCollectOnAnOralLessonAsksToSignInAndStoresNothing() {
        // A fresh home has no signed-in user, so this collect is a guest's.
        val sentence = oralLesson(welderex.hub.freshHome(server, cn.telleto.android.digitize.module.home.ui.MainActivity::class.java)).getJSONObject(0)
        collect(sentence)
        val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.add_collection_after_sign_on),
            prompt.findViewById<android.widget.TextView>(R.id.dialog_message_tv).text.toString())
        // The collection store must not hold the sentence's uwid after a guest's collect.
        assertEquals(false, welderex.hub.FavoriteCollectionRepo.collectionDao.isWordInCollection(sentence.getString("uwid")))
    }

    /** The home's training card (column type [type]: 10 listening and writing, 11 oral practice) once it shows. */
    private fun card(main: Activity, type: Int): android.view.View {
        // card lays the grid out tall, 8000 pixels, so every column gets a child. It matches a
        // column by its item view type, which is the column type.
        val grid = main.findViewById<RecyclerView>(R.id.rv_home_column)
        var column: android.view.View? = null
        waitFor("the home column $type") {
            grid.measure(0, 0); grid.layout(0, 0, 1000, 8000)
            column = (0 until grid.childCount).map { grid.getChildAt(it) }.firstOrNull { grid.getChildViewHolder(it).itemViewType == type }
            column != null
        }
        return column!!
    }

    /**
     * The card's progress text, such as "Studied 0/3".
     */
    private fun progress(main: Activity, type: Int) = card(main, type).findViewById<android.widget.TextView>(R.id.tv_progress).text.toString()

    /** The texts a unit row shows. */
    private fun shownTexts(row: android.view.View) = (row as android.view.ViewGroup).descendants
        .filterIsInstance<android.widget.TextView>().filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() }.toList()

    /** Opens row 1 (unit 1, the free one) of the listening list [list] and studies its three words on their lesson pages (Record, Stop: the page reports the word studied). */
    private fun studyUnit1(list: RecyclerView) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Position 0 is unit 1, the free unit, so its page opens for a new user.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val unit = Robolectric.buildActivity(FytxWebViewActivity::class.java, app.nextStartedActivity).setup().get()
        val unitBridge = shadowOf(unit.supportFragmentManager.fragments.filterIsInstance<FytxWebViewFragment>().single().webView!!)
            .getJavascriptInterface("android") as FytxJsInterface
        for (word in listOf("fytx_w101", "fytx_w102", "fytx_w103")) {
            // Each word's lesson page is started from the unit page's bridge and built from the
            // popped intent.
            unitBridge.enterConversation("""{"auto_uwid":"$word"}""")
            val lesson = Robolectric.buildActivity(FytxWebViewActivity::class.java, app.nextStartedActivity).setup().get()
            val page = shadowOf(lesson.supportFragmentManager.fragments.filterIsInstance<FytxWebViewFragment>().single().webView!!)
            val bridge = page.getJavascriptInterface("android") as FytxJsInterface
            // the word's Record, then Stop (the microphone allowed); items.js's onStopRecord reports the word studied
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
            bridge.startRecord("""{"uwid":"$word"}""")
            // The recorder appears only after startRecord's work has run, and stopping before that
            // would have nothing to stop.
            waitFor("the recorder") { bridge.mp3Recorder != null }
            bridge.stopRecord("""{"uwid":"$word"}""")
            waitFor("the stopped recording") { page.lastEvaluatedJavascript?.startsWith("onStopRecord(") == true }
            // The word's state is set to "1". getItem is then repeated until the page's last
            // evaluated call carries that value.
            bridge.refreshStudyStatus("""{"uwid":"$word","state":"1"}""")
            waitFor("the word's study state") {
                bridge.getItem("""{"key":"state","successCallback":"onPageID"}""")
                Thread.sleep(20)
                page.lastEvaluatedJavascript?.contains("\"value\":\"1\"") == true
            }
        }
    }

    @Test
    fun theUnitRowsReadTheirStateAndAStudiedUnitItsWordsStudied() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val main = welderex.hub.freshHome(server, cn.telleto.android.digitize.module.home.ui.MainActivity::class.java)
        while (app.nextStartedActivity != null) { }
        card(main, 10).performClick()
        val screen = Robolectric.buildActivity(FytxDictationMainActivity::class.java, app.nextStartedActivity).setup()
        val list = rows(screen.get())
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // a new user's free unit 1 is not studied yet, units 2 and 3 are locked
        val texts = { i: Int -> shownTexts(list.findViewHolderForAdapterPosition(i)!!.itemView) }
        // A row's texts read as its status followed by its title.
        assertEquals(listOf("Not studied yet", "第一单元 声母"), texts(0))
        assertEquals(listOf("Locked", "第二单元 韵母"), texts(1))
        // The list screen is stopped while the words are studied and restarted afterwards, so the
        // row texts checked next come from what the screen shows on return.
        screen.pause().stop()
        studyUnit1(list)
        screen.restart().resume().postResume()
        waitFor("unit 1's studied words") {
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            // All 3 of unit 1's words are studied, so the row shows 3/3.
            texts(0) == listOf("3/3", "第一单元 声母")
        }
    }

    @Test
    fun theHomeTrainingCardsCountTheUnitsStudiedAlsoBackFromATraining() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        server.api = com.welderex.apiserver.LocalApiServer.startForApp()
        // The protocol-agreement flag is set before the home is built, and
        // confirmDownloadPrompts(3) answers three download prompts.
        com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val home = Robolectric.buildActivity(cn.telleto.android.digitize.module.home.ui.MainActivity::class.java).setup()
        welderex.hub.confirmDownloadPrompts(3)
        waitFor("the oral practice pack") { com.welderex.framework.api.WelderexAppLexiconApi.isLexiconHasInstall("wys_hfshyysc.dict") }
        while (app.nextStartedActivity != null) { }
        // units passed / units of each plan
        waitFor("the listening card's units") { progress(home.get(), 10) == "Studied 0/3" }
        waitFor("the oral card's units") { progress(home.get(), 11) == "Studied 0/2" }
        card(home.get(), 10).performClick()
        // The home is stopped during the training and restarted afterwards, so the card count
        // checked next is what the home shows on return.
        home.pause().stop()
        val list = rows(Robolectric.buildActivity(FytxDictationMainActivity::class.java, app.nextStartedActivity).setup().get())
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        studyUnit1(list)
        home.restart().resume().postResume()
        // Unit 1 passes once all three of its words are studied, which moves the listening card to
        // 1/3.
        waitFor("the listening card's passed unit") { progress(home.get(), 10) == "Studied 1/3" }
    }
}
