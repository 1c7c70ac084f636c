package welderex.hub

import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.init.RepoInit
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.base.AppBaseApplication
import androidx.fragment.app.FragmentManager
import com.welderex.apiserver.LocalApiServer
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import androidx.core.view.descendants
import org.json.JSONArray
import cn.telleto.android.digitize.wys_modern_russian.R
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.rules.TemporaryFolder
import java.io.File
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The plain app the dictionary tests run in. */
class FuluTestApp : AppBaseApplication() {
    override fun initComponents() {}
    override fun addEnvParams(env: HashMap<String, String>) {}
    override fun initServices() {}
}

/** Installs the dictionary package [name] (wys_ehhe_8215.dict unless named) holding [entries], as a download would. */
fun installDictionary(entries: JSONObject, name: String = "wys_ehhe_8215.dict") {
    val dir = File(WelderexAppFileApi.getFileStoragePath("download/")!!).apply { mkdirs() }
    File(dir, name).writeText(entries.toString())
    assertTrue(WelderexAppLexiconApi.decompressLexicon(false, null, name, true, true))
}

/** A fresh database for each test, with the tables the test needs (as RepoInit makes them). */
fun freshDatabase(vararg createSql: String) {
    DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
    DatabaseProvider.schema = { db -> createSql.forEach { db.execSQL(it) } }
}

const val KEY_VALUE_TABLE =
    "CREATE TABLE table_key_value_info(uid TEXT,key TEXT,domain TEXT,value TEXT,PRIMARY KEY (uid,domain,key) );"

/** A review plan of the book "Book Two" (20001), whose one unit holds the dictionary words apple and banana. */
fun installTwoWordPlan() {
    DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
    DatabaseProvider.schema = RepoInit::createTables
    val json = """{"20001":{"title":"Book Two","list":["20001-1"],"bookType":0,"wordCount":2},""" +
        """"20001-1":{"title":"Unit 1","bookType":0,"course":[{"index":1,"name":"Lesson 1","count":2}]}}"""
    DatabaseProvider.getDatabase(false)!!.execSQL("replace into table_product_list_info(dtype,data) values(?,?)", arrayOf<Any?>("20001", json.toByteArray()))
    DatabaseApi.loadBookMap()
    installDictionary(
        JSONObject()
            .put("20001-1-1.index", JSONArray(listOf("100000001", "100000002")))
            .put("100000001", JSONObject("""{"uwid":"100000001","word":"apple","chdef":"苹果"}"""))
            .put("100000002", JSONObject("""{"uwid":"100000002","word":"banana","chdef":"香蕉"}"""))
    )
    DBReviewApi.addReviewPlan2(ReviewCategoryChildBean().apply { indexkey = "20001"; title = "Book Two"; limit = 15; order = 502; units = mutableListOf("20001-1") })
}

/** The home column grid among a screen's fragments and theirs. */
fun findHomeColumnFragment(fm: FragmentManager): HomeColumnFragment? {
    for (f in fm.fragments) {
        if (f is HomeColumnFragment) return f
        findHomeColumnFragment(f.childFragmentManager)?.let { return it }
    }
    return null
}

/** A local API server serving a data folder ([root]); [start] points the app at it, and it stops after the test. */
class LocalServerRule : TemporaryFolder() {
    lateinit var api: LocalApiServer

    fun start() = LocalApiServer.startForApp(root).also { api = it }

    override fun after() {
        if (::api.isInitialized) api.stop()
        System.clearProperty(AppUrls.SERVER_PROPERTY)
        super.after()
    }
}

/** Lets the main looper run, 20 ms at a time, until [cond] holds; fails after 20 s naming [what]. */
fun waitFor(what: String, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 20000
    while (!cond()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** Taps Agree on the launcher's privacy policy dialog once it shows, as a new user does. */
fun agreeToPolicy(launcher: androidx.fragment.app.FragmentActivity) {
    val policy = { launcher.supportFragmentManager.findFragmentByTag(com.welderex.policy.ui.UserPolicyAgreeDialog.TAG)?.view }
    waitFor("the privacy policy") { policy() != null }
    policy()!!.findViewById<android.view.View>(R.id.btn_policy_agree).performClick()
}

/** Waits for the home's [count] download prompts (one a package, on mobile data) and confirms each, as the user does. */
fun confirmDownloadPrompts(count: Int): List<android.app.Dialog> {
    val confirm = R.id.dialog_confirm_btn
    val prompts = { org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.findViewById<android.view.View?>(confirm) != null } }
    waitFor("$count download prompts") { prompts().size >= count }
    return prompts().onEach { it.findViewById<android.view.View>(confirm).performClick() }
}

/** The next activity the app started, once it has. */
fun nextStarted(): Intent {
    var next: Intent? = null
    waitFor("the next screen") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
    return next!!
}

/**
 * A new user's first run on the stand-in's shipped data: the launcher, Agree, the last role, the
 * home, whose three download prompts are confirmed; returns the home once the dictionary package is installed.
 */
fun newUserHome(): MainActivity = newUserHome(MainActivity::class.java)

/** [newUserHome] on the main screen [home] the role questions start on this device (MainPadActivity on a pad). */
fun <T : android.app.Activity> newUserHome(home: Class<T>): T {
    val app = RuntimeEnvironment.getApplication()
    val init = InitActivity::class.java
    agreeToPolicy(Robolectric.buildActivity(init, Intent(app, init)).setup().get())
    val collect = Robolectric.buildActivity(UserInfoCollectActivity::class.java, nextStarted()).setup().get()
    val roles = collect.findViewById<RecyclerView>(R.id.rv_user_role)
    roles.measure(0, 0); roles.layout(0, 0, 1080, 1920)
    roles.getChildAt(4).performClick()
    collect.findViewById<View>(R.id.materialButton).performClick()
    val next = nextStarted()
    org.junit.Assert.assertEquals(home.name, next.component!!.className)
    val main = Robolectric.buildActivity(home, next).setup().get()
    confirmDownloadPrompts(3)
    waitFor("the installed dictionary") { WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe_8215.dict") }
    return main
}

/**
 * A signed-in new user on the server's shipped data ([server] started here): the main screen's sync stores the word
 * books and the home downloads the dictionary; the memorize column opens the picker, where the shipped book
 * "Book primary (lower)" (5100-t1, 51 words) gets a plan of [limit] words a day. Returns the main screen.
 */
fun planTheShippedBook(server: LocalServerRule, limit: Int): cn.telleto.android.digitize.module.home.ui.MainActivity {
    server.api = LocalApiServer.startForApp()
    com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol = true
    com.welderex.framework.api.WelderexAppAccountApi.saveUserInfo(com.welderex.framework.repo.db.pojo.AppAccountInfo().apply { uid = "42"; auth = "token" })
    val main = org.robolectric.Robolectric.buildActivity(cn.telleto.android.digitize.module.home.ui.MainActivity::class.java).setup().get()
    confirmDownloadPrompts(3)
    waitFor("the synced word books") { DatabaseApi.findBook("5100-t1") != null }
    waitFor("the installed dictionary") { WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe_8215.dict") }
    val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
    while (app.nextStartedActivity != null) { }
    memorizeColumn(main).findViewById<android.view.View>(R.id.memorize_word_ll).performClick()
    val toPicker = app.nextStartedActivity
    org.junit.Assert.assertEquals(cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity::class.java.name, toPicker.component!!.className)
    val picker = org.robolectric.Robolectric.buildActivity(cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity::class.java, toPicker).setup().get()
    val adapter = picker.getListAdapter()
    val book = { adapter.data.indexOfFirst { (it as? cn.telleto.android.digitize.pojo.StudyCategoryChildBean)?.bookInfo?.bookId == "5100-t1" } }
    waitFor("the shipped book in the picker") { book() >= 0 }
    adapter.onItemClickListener!!.onItemClick(adapter, picker.findViewById(R.id.recycle_view), book())
    val window = picker.reviewPlanWindow.value.contentView
    window.findViewById<android.widget.EditText>(R.id.tv_review_edit_source_limit).setText(limit.toString())
    window.findViewById<android.view.View>(R.id.btn_review_edit_confirm).performClick()
    org.junit.Assert.assertEquals(limit, DBReviewApi.loadReviewCategory("5100-t1")!!.limit)
    return main
}

/** The home's memorize column (category 3) on [main], laid out. */
fun memorizeColumn(main: androidx.fragment.app.FragmentActivity): android.view.View {
    val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_home_column)
    var row: android.view.View? = null
    waitFor("the memorize column") {
        list.measure(0, 0); list.layout(0, 0, 1000, 8000)
        row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildViewHolder(it).itemViewType == 3 }
        row != null
    }
    return row!!
}

/** A new user's [home] (MainActivity or MainPadActivity) on the stand-in's shipped data, once the app has installed the dictionary it offered. */
fun <T : android.app.Activity> freshHome(server: LocalServerRule, home: Class<T>): T {
    server.api = LocalApiServer.startForApp()
    com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol = true
    val activity = org.robolectric.Robolectric.buildActivity(home).setup().get()
    confirmDownloadPrompts(3)
    waitFor("the dictionary") { WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe_8215.dict") }
    return activity
}

/** Taps the home column titled [title] in the column grid [list] once it shows. */
fun tapColumn(list: androidx.recyclerview.widget.RecyclerView, title: String) {
    var item: android.view.View? = null
    waitFor("the column $title") {
        list.measure(0, 0); list.layout(0, 0, 1000, 8000)
        // the innermost view holding both the column's title and its tappable frame
        item = list.descendants.lastOrNull {
            it.findViewById<android.view.View?>(cn.telleto.android.digitize.wys_modern_russian.R.id.fl_column_item) != null &&
                it.findViewById<android.widget.TextView?>(cn.telleto.android.digitize.wys_modern_russian.R.id.columns_item_title)?.text == title
        }?.findViewById(cn.telleto.android.digitize.wys_modern_russian.R.id.fl_column_item)
        item != null
    }
    item!!.performClick()
}

/** The word page the app started ([intent]), once it shows its entry, says it has none or asks to buy (a dialog or its free words). */
fun wordPage(intent: Intent = nextStarted()): Pair<cn.telleto.android.digitize.module.dict.ui.WordPagesActivity, cn.telleto.android.digitize.module.dict.ui.WordPageFragment> {
    org.junit.Assert.assertEquals(cn.telleto.android.digitize.module.dict.ui.WordPagesActivity::class.java.name, intent.component!!.className)
    val activity = Robolectric.buildActivity(cn.telleto.android.digitize.module.dict.ui.WordPagesActivity::class.java, intent).setup().get()
    var page: cn.telleto.android.digitize.module.dict.ui.WordPageFragment? = null
    waitFor("the word page") {
        page = activity.pagerAdapter?.fragments?.get(activity.currentUwid)
        page?.view != null && (activity.viewModel.pendingWords != null || page!!.requireView().findViewById<View>(R.id.tv_reload).isShown ||
            page!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rc_recommend_word).adapter != null ||
            activity.supportFragmentManager.findFragmentByTag("DialogPurchase") != null)
    }
    return activity to page!!
}

/** Types [text] in the home's search bar and taps its first suggestion, as the suggestion page's script does; returns its word page. */
fun searchWord(main: MainActivity, text: String) = searchWord(main, text) {}

/** [searchWord], handing [opened] the search screen. */
fun searchWord(main: MainActivity, text: String, opened: (cn.telleto.android.digitize.module.dict.ui.WordSearchActivity) -> Unit): Pair<cn.telleto.android.digitize.module.dict.ui.WordPagesActivity, cn.telleto.android.digitize.module.dict.ui.WordPageFragment> {
    main.findViewById<View>(R.id.tv_search_content).performClick()
    return searchWord(Robolectric.buildActivity(cn.telleto.android.digitize.module.dict.ui.WordSearchActivity::class.java, nextStarted()).setup().get().also(opened), text)
}

/** Types [text] in the open search screen [search] and taps its first suggestion; returns its word page. */
fun searchWord(search: cn.telleto.android.digitize.module.dict.ui.WordSearchActivity, text: String): Pair<cn.telleto.android.digitize.module.dict.ui.WordPagesActivity, cn.telleto.android.digitize.module.dict.ui.WordPageFragment> {
    search.findViewById<android.widget.EditText>(R.id.search_view).setText(text)
    waitFor("the suggestions") { search.suggestionFragment?.isAdded == true }
    val page = search.suggestionFragment!!
    page.onPageFinished("https://localhost/index.html")
    waitFor("the page asking for $text") { search.viewModel.inputText == text }
    val answer = JSONObject(page.onRequest("https://localhost/paywebsugg.php?q=$text")!!.readBytes().toString(Charsets.UTF_8))
    val uwid = answer.getJSONObject("data").getJSONArray("sugg").getJSONObject(0).getJSONArray("content").getString(0)
    page.suggestJsInterface!!.findWordByUwid("""{"uwid":"$uwid","dtype":"8215"}""")
    return wordPage()
}

/** What the word [page]'s web view loads, after running what its script reports as it loads (tellNative). */
fun shownEntry(page: cn.telleto.android.digitize.module.dict.ui.WordPageFragment): String {
    val html = page.onRequest("https://localhost/index.html")!!.readBytes().toString(Charsets.UTF_8)
    page.jsInterface!!.tellNative(Regex("call\\('tellNative', '(.*?)'\\)").find(html)!!.groupValues[1])
    return html
}

/** The compose root under [v], if [v] hosts a compose screen. */
fun composeRoot(v: View): androidx.compose.ui.platform.ViewRootForTest? = v as? androidx.compose.ui.platform.ViewRootForTest
    ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

/** Taps the buttons named [texts] in turn on the compose screen [activity] (the level screens), as a user does. */
fun tapComposeButtons(activity: android.app.Activity, vararg texts: String) {
    fun find(n: androidx.compose.ui.semantics.SemanticsNode, text: String): androidx.compose.ui.semantics.SemanticsNode? =
        n.takeIf { n.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }?.any { it.text == text } == true &&
            androidx.compose.ui.semantics.SemanticsActions.OnClick in n.config } ?: n.children.firstNotNullOfOrNull { find(it, text) }
    val compose = composeRoot(activity.window.decorView)!!
    for (text in texts) {
        // the new screen is laid out on the next layout pass (nothing draws here)
        compose.view.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        find(compose.semanticsOwner.rootSemanticsNode, text)!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!()
    }
}

/** Opens the column editor from [main]'s add-column button and returns it with its "all" page's row titled [title]. */
fun columnEditorRow(main: android.app.Activity, title: String): Pair<cn.telleto.android.digitize.module.home.column.StudyColumnActivity, View> {
    main.findViewById<View>(R.id.btn_add_column).performClick()
    val columns = Robolectric.buildActivity(cn.telleto.android.digitize.module.home.column.StudyColumnActivity::class.java,
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
    val rows = columns.allPageFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_study_column_content)
    var row: View? = null
    waitFor("the row $title") {
        rows.measure(0, 0); rows.layout(0, 0, 1000, 8000)
        row = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<android.widget.TextView?>(R.id.tv_column_title)?.text == title }
        row != null
    }
    return columns to row!!
}

/**
 * Touches [view]'s centre through its window, as a finger does, after its scrolling parents bring it into
 * view: a view with no room, or one that another covers, misses the touch, and the test sees nothing happen.
 */
fun touch(view: View) {
    shadowOf(Looper.getMainLooper()).idle()
    val name = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)
    assertTrue("$name has no room: ${view.width}x${view.height}", view.width > 0 && view.height > 0)
    view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
    val root = view.rootView
    assertTrue("$name's centre ($x, $y) is off the ${root.width}x${root.height} window", x < root.width && y < root.height)
    val time = android.os.SystemClock.uptimeMillis()
    for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 10, action, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
