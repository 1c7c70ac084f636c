package cn.telleto.android.digitize.module.nativebook.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.tabs.TabLayout
import com.welderex.framework.api.WelderexAppFileApi
import welderex.hub.BookmarkHelper
import welderex.hub.NativeBookInterface
import com.welderex.web.view.WelderexWebView
import com.welderex.framework.api.WelderexAppResApi
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import com.welderex.framework.api.WelderexAppLexiconApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import welderex.hub.LocalServerRule
import welderex.hub.waitFor

@RunWith(RobolectricTestRunner::class)
class NativeBookActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun theBookPageFetchesItsPagePackageAndItsPageImageFromTheServer() {
        // page 1's image is not in the package; the server has it
        val app = RuntimeEnvironment.getApplication()
        val image = app.getString(R.string.native_image_name, app.getString(R.string.book_page_key, 1)) + ".png"
        File(server.root, "files/img/$image").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1, 2, 3))
        val book = openInstalledBook()
        assertTrue(book.indexFragment!!.isAdded)
        assertEquals(1, server.api.requestCounts["dl/book1.image.adgz"])
        assertTrue(WelderexAppLexiconApi.isLexiconHasInstall("book1.image"))
        settle()
        val page = book.supportFragmentManager.fragments.filterIsInstance<NativeBookPageFragment>()
            .first { it.requireArguments().getInt("extra_key_book_position") == 1 }
        val web = page.requireView().findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        waitFor("the page image") { shadowOf(web).lastLoadedUrl == "http://localhost/lanmu/ranbook/ranBook.html" }
        assertEquals(1, server.api.requestCounts["img/$image"])
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun theNextPageIsBookmarkedAndListedUnderBookmarks() {
        val book = openInstalledBook()
        val key = book.getString(R.string.book_page_key, 2)
        File(WelderexAppFileApi.getFileStoragePath("data/"), "book1.mark/$key").apply { parentFile!!.mkdirs() }
            .writeText("""{"absNo":"2","page":"2","bookmark":"Preface"}""")
        book.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        settle()
        book.findViewById<View>(R.id.bookmark).performClick()
        settle()
        assertTrue(BookmarkHelper.isBookmarked(2))

        book.findViewById<View>(R.id.menu).performClick()
        book.indexFragment!!.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val list = book.indexFragment!!.markFragment!!.requireView().findViewById<RecyclerView>(R.id.recycleView)
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Preface", list.getChildAt(0).findViewById<TextView>(R.id.content).text.toString())
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun theContentsTabListsTheEntriesAndAnEntryTurnsToItsPage() {
        writePage(0, """[{"absNo":"1","page":"1","text":"Preface"},{"absNo":"3","page":"3","text":"Radicals"}]""")
        val book = openInstalledBook()
        book.findViewById<View>(R.id.menu).performClick()
        settle()
        val list = book.indexFragment!!.directoryFragment!!.requireView().findViewById<RecyclerView>(R.id.recycleView)
        layOut(list)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Radicals", list.getChildAt(1).findViewById<TextView>(R.id.tv_directory_text).text.toString())
        list.getChildAt(1).performClick()
        settle()
        assertEquals(2, book.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun aWordTappedOnThePageOpensItsLookup() {
        writePage(1, """{"absNo":"1","page":"1","data":[{"word":"Apple","uwid":"100000001"}]}""")
        val book = openInstalledBook()
        settle()
        val page = book.supportFragmentManager.fragments.filterIsInstance<NativeBookPageFragment>()
            .first { it.requireArguments().getInt("extra_key_book_position") == 1 }
        val web = page.requireView().findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        // what the page's script reports when the reader touches word 0 with the magnifier
        (shadowOf(web).getJavascriptInterface(WelderexWebView.JS_BRIDGE_NAME) as NativeBookInterface).showTopMagnifier("0", 1002, 300f, 400f)
        settle()
        val magnifier = page.requireView().findViewById<View>(R.id.ll_magnifier)
        assertEquals(View.VISIBLE, magnifier.visibility)
        assertEquals("Apple", page.requireView().findViewById<TextView>(R.id.tv_word).text.toString())
        magnifier.performClick()
        assertTrue(generateSequence { shadowOf(book).nextStartedActivity }.any { it.component?.className == WordPagesActivity::class.java.name })
        assertEquals("100000001", WelderexAppResApi.getUwidQueue().first())
    }

    private fun writePage(page: Int, json: String) {
        val key = RuntimeEnvironment.getApplication().getString(R.string.book_page_key, page)
        File(WelderexAppFileApi.getFileStoragePath("data/"), "book1.mark/$key").apply { parentFile!!.mkdirs() }.writeText(json)
    }

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
    }

    private fun settle() = repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun openInstalledBook(): NativeBookActivity {
        // the server lists the book's page-image package and serves it
        File(server.root, "files/dl/book1.image.adgz").apply { parentFile!!.mkdirs() }.outputStream().use {
            ZipOutputStream(it).use { zip -> zip.putNextEntry(ZipEntry("index.json")); zip.write("{}".toByteArray()); zip.closeEntry() }
        }
        server.start()
        File(server.root, "packages.json").writeText("""{"packages":[{"id":"7","packagename":"book1.image","durl":"${server.api.baseUrl}/dl/book1.image.adgz","word":"Book","size":"2"}]}""")
        com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainPadActivity::class.java, Intent(app, MainPadActivity::class.java).putExtra("extra_auto_page", "book")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        var next = shadowOf(app).nextStartedActivity
        while (next != null && next.component?.className != NativeBookActivity::class.java.name) next = shadowOf(app).nextStartedActivity
        assertEquals(NativeBookActivity::class.java.name, next?.component?.className)

        val book = Robolectric.buildActivity(NativeBookActivity::class.java, next).setup().get()
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (WelderexAppLexiconApi.isLexiconHasInstall("book1.image")) break
            Thread.sleep(20)
        }
        return book
    }
}
