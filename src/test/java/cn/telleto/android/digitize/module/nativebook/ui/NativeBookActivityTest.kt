package cn.telleto.android.digitize.module.nativebook.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.tabs.TabLayout
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.web.view.WelderexWebView
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import welderex.hub.BookmarkHelper
import welderex.hub.LocalServerRule
import welderex.hub.NativeBookInterface
import welderex.hub.NativeWebViewClient
import welderex.hub.touch
import welderex.hub.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
class NativeBookActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Test
    fun aNewReaderGetsTheBooksPacksAndReadsPagesContentsWordsAndBookmarksButNotAnUnpaidBodyPage() {
        server.api = LocalApiServer.startForApp()
        val book = openPaperBook()
        // page 1 shows its image in the UI pack's script page, and its number once the page pack is in
        waitFor("page 1") { loaded(page(book, 1)) }
        val web1 = page(book, 1)!!.requireView().findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        val script = (shadowOf(web1).webViewClient as NativeWebViewClient).webLoadListener!!.onRequest("http://localhost/lanmu/ranbook/ranBook.html")
        assertTrue(script!!.readBytes().toString(Charsets.UTF_8).contains("function initPage("))
        waitFor("page 1's number") { book.findViewById<TextView>(R.id.page_num).text.toString() == "Cover" }

        // the contents list the pack's entries; "Contents" turns to page 18, numbered from the pack
        val contents = contents(book)
        assertEquals("Contents", (contents.getChildAt(1).findViewById<TextView>(R.id.tv_directory_text)).text.toString())
        contents.getChildAt(1).performClick()
        waitFor("page 18") { loaded(page(book, 18)) }
        assertEquals(book.getString(R.string.page_num_show, "1"), book.findViewById<TextView>(R.id.page_num).text.toString())

        // a word tapped on the back index opens its lookup
        contents(book).let { it.getChildAt(it.childCount - 1).performClick() }
        waitFor("page 1856") { loaded(page(book, 1856)) }
        val index = page(book, 1856)!!
        val web = index.requireView().findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        (shadowOf(web).getJavascriptInterface(WelderexWebView.JS_BRIDGE_NAME) as NativeBookInterface).showTopMagnifier("0", 1002, 300f, 400f)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("бабушка", index.requireView().findViewById<TextView>(R.id.tv_word).text.toString())
        index.requireView().findViewById<View>(R.id.ll_magnifier).performClick()
        assertTrue(generateSequence { shadowOf(book).nextStartedActivity }.any { it.component?.className == WordPagesActivity::class.java.name })
        assertEquals("500000021", WelderexAppResApi.getUwidQueue().first())

        // a body page is refused to a reader without the book's grant
        contents(book).getChildAt(2).performClick()
        waitFor("page 90") { page(book, 90)?.view?.findViewById<TextView>(R.id.tv_tip)?.visibility == View.VISIBLE }
        assertEquals(book.getString(R.string.paper_book_no_role), page(book, 90)!!.requireView().findViewById<TextView>(R.id.tv_tip).text.toString())

        // page 18 bookmarked is listed under Bookmarks
        book.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(17, false)
        shadowOf(Looper.getMainLooper()).idle()
        // a tap while the page change still reads the bookmark state is dropped, so it is tapped again
        waitFor("the bookmark") { BookmarkHelper.isBookmarked(18) || book.findViewById<View>(R.id.bookmark).performClick() && false }
        book.findViewById<View>(R.id.menu).performClick()
        book.indexFragment!!.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val marks = book.indexFragment!!.markFragment!!.requireView().findViewById<RecyclerView>(R.id.recycleView)
        layOut(marks)
        assertEquals(1, marks.adapter!!.itemCount)
        assertEquals(book.getString(R.string.page_tip_mark_directory, "Contents", "1"), marks.getChildAt(0).findViewById<TextView>(R.id.content).text.toString())

        // the page's back leaves the book, as the device's back does
        book.bookFragment!!.requireView().findViewById<View>(R.id.back).performClick()
        assertTrue(book.isFinishing)
    }

    @Test
    fun aDoubleTapOnNextBackAtAnEarlierVisitedPageStopsAtTheLastVisitedPage() {
        server.api = LocalApiServer.startForApp()
        val book = openPaperBook()
        // two pages visited from the contents: page 18, then the back index's page 1856
        contents(book).getChildAt(1).performClick()
        waitFor("page 18") { loaded(page(book, 18)) }
        contents(book).let { it.getChildAt(it.childCount - 1).performClick() }
        waitFor("page 1856") { loaded(page(book, 1856)) }
        // the history takes a shown page 300 ms after it shows
        Thread.sleep(400)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val pager = book.findViewById<ViewPager2>(R.id.view_pager)
        val (last, next) = book.findViewById<View>(R.id.iv_last) to book.findViewById<View>(R.id.iv_next)
        touch(last)
        waitFor("page 18 again") { pager.currentItem == 17 && next.isClickable }

        // next tapped twice in quick succession: the second tap asks for a page past the history's end
        touch(next)
        touch(next)
        waitFor("page 1856 again, its next greyed") { pager.currentItem == 1855 && !next.isClickable }
        touch(last)
        waitFor("page 18 once more") { pager.currentItem == 17 }
    }

    @Test
    fun aTapOnTheProgressRowStopsTheBookPacksDownloadInFlight() {
        server.api = LocalApiServer.startForApp()
        val index = openPaperBook().indexFragment!!
        // the image pack's download is in flight, its file not yet saved
        val pack = index.offLinePackageInfo!!
        File(WelderexAppFileApi.getFileStoragePath("download/") + pack.packagename).delete()
        assertTrue(WelderexAppRequestApi.enqueueDownload(pack.durl))
        index.requireView().findViewById<View>(R.id.ll_download_progress).performClick()
        assertFalse(WelderexAppRequestApi.isInDownloadQueue(pack.durl))
    }

    private fun page(book: NativeBookActivity, n: Int) = book.supportFragmentManager.fragments.filterIsInstance<NativeBookPageFragment>()
        .firstOrNull { it.requireArguments().getInt("extra_key_book_position") == n && it.view != null }

    // the page's image is in place and its script page loaded
    private fun loaded(page: NativeBookPageFragment?): Boolean {
        val web = page?.view?.findViewById<FrameLayout>(R.id.webview_content)?.getChildAt(0) as? WebView ?: return false
        return shadowOf(web).lastLoadedUrl == "http://localhost/lanmu/ranbook/ranBook.html"
    }

    // the menu, touched beside the page pager that has its room, opens the contents, once the page pack's entries are listed
    private fun contents(book: NativeBookActivity): RecyclerView {
        assertTrue(book.findViewById<View>(R.id.view_pager).height > 0)
        touch(book.findViewById(R.id.menu))
        shadowOf(Looper.getMainLooper()).idle()
        val list = book.indexFragment!!.directoryFragment!!.requireView().findViewById<RecyclerView>(R.id.recycleView)
        waitFor("the contents") { layOut(list); list.childCount == 24 }
        return list
    }

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 6000)
    }

    companion object {
        /** A new reader on the pad opens the paper book (the home's "book" page), which installs the server's book packs. */
        fun openPaperBook(): NativeBookActivity {
            WelderexAppEnvApi.isAgreeWelderexProtocol = true
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildActivity(MainPadActivity::class.java, Intent(app, MainPadActivity::class.java).putExtra("extra_auto_page", "book")).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == NativeBookActivity::class.java.name }
            val book = Robolectric.buildActivity(NativeBookActivity::class.java, next).setup().get()
            waitFor("the book's packs") {
                WelderexAppLexiconApi.isLexiconHasInstall("paper_book.image") && WelderexAppLexiconApi.isLexiconHasInstall("paper_book.mark")
            }
            return book
        }
    }
}
