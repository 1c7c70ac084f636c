package cn.telleto.android.digitize.module.collection.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welderex.hub.CollectItemPopup
import welderex.hub.CollectionSubstanceSubitemOne
import welderex.hub.DatabaseProvider
import welderex.hub.DictCache
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.installDictionary
import welderex.hub.AppUrls
import welderex.hub.LocalServerRule
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** One word book lists its words; "Manage" → delete removes the checked word from the book. */
@RunWith(RobolectricTestRunner::class)
class CollectionWordActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
    }

    private var fid = 0

    /** The book "Fruit" with apple and banana, opened the way the book list opens it. */
    private fun openFruitBook(): Pair<CollectionWordActivity, CollectionWordMainFragment> {
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token" })
        RepoInit.initDefaultCollections()
        installDictionary(JSONObject()
            .put("100000001", JSONObject("""{"uwid":"100000001","word":"apple","chdef":"苹果","pron":[{"name":"apple.mp3","lang":"e","symbol":"ap"}]}"""))
            .put("100000002", JSONObject("""{"uwid":"100000002","word":"banana","chdef":"香蕉"}""")))
        fid = FavoriteCollectionRepo.createCategory(1, "Fruit")!!.fid
        FavoriteCollectionRepo.addCollectionWord2(1, fid, "100000001")
        FavoriteCollectionRepo.addCollectionWord2(1, fid, "100000002")

        val intent = Intent(RuntimeEnvironment.getApplication(), CollectionWordActivity::class.java)
            .putExtra("extra_item_id", fid).putExtra("extra_item_name", "Fruit")
        val activity = Robolectric.buildActivity(CollectionWordActivity::class.java, intent).setup().get()
        val main = activity.supportFragmentManager.fragments.filterIsInstance<CollectionWordMainFragment>().first()
        waitFor { (main.adapter?.data?.size ?: 0) > 0 }
        assertEquals(setOf("100000001", "100000002"), shown(main).toSet())
        return activity to main
    }

    private fun shown(main: CollectionWordMainFragment) =
        main.adapter!!.data.filterIsInstance<CollectionSubstanceSubitemOne>().map { it.favorite?.uwid }

    private fun laidOut(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun manage(main: CollectionWordMainFragment, row: Int) {
        main.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick()
        main.popupWindow!!.contentView.findViewById<View>(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBookListsItsWordsAndDeletesACheckedOne() {
        val (activity, main) = openFruitBook()
        main.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick()
        val delete = main.popupWindow!!.contentView.findViewById<android.view.ViewGroup>(R.id.collect_setting_delete_ll)
        assertEquals(activity.getString(R.string.title_delete), (delete.getChildAt(0) as android.widget.TextView).text.toString())
        delete.performClick()
        val edit = activity.editFragment!!
        waitFor { (edit.adapter?.data?.size ?: 0) == 2 }
        val list = edit.requireView().findViewById<RecyclerView>(R.id.content_rv)
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        val first = edit.adapter!!.data[0].favorite!!.uwid!!
        list.getChildAt(0).performClick()
        edit.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        waitFor { FavoriteCollectionRepo.getWordsInCategory(fid).size == 1 }
        assertEquals(setOf("100000001", "100000002") - first, FavoriteCollectionRepo.getWordsInCategory(fid).toSet())
    }

    @Test
    fun sortAndShowSettingsReorderTheWordsAndHideTheirMeaning() {
        val (activity, main) = openFruitBook()
        manage(main, R.id.collect_setting_sort_ll)
        val sort = activity.supportFragmentManager.findFragmentByTag("DialogCollectionSortSetting") as DialogFragment
        (sort.dialog as AlertDialog).listView.run { performItemClick(null, 3, 3L) }
        waitFor { shown(main) == listOf("100000002", "100000001") }
        assertEquals(listOf("100000002", "100000001"), shown(main))

        manage(main, R.id.collect_setting_show_ll)
        val show = activity.supportFragmentManager.findFragmentByTag("DialogCollectionSort") as DialogFragment
        (show.dialog as AlertDialog).listView.run { performItemClick(null, 1, 1L) }
        laidOut(main.requireView().findViewById(R.id.content_rv))
        val rows = main.adapter!!.data.filterIsInstance<CollectionSubstanceSubitemOne>()
        assertEquals(listOf(false, false), rows.map { it.isDefineShown })
    }

    /** Opens the first row's menu in the fruit book. */
    private fun openRowMenu(): Pair<CollectionWordMainFragment, CollectItemPopup> {
        val (_, main) = openFruitBook()
        laidOut(main.requireView().findViewById(R.id.content_rv))
            .firstNotNullOf { it.findViewById<View>(R.id.word_setting) }.performClick()
        return main to main.popupWindowSecondary!!
    }

    @Test
    fun theRowMenuMarksAWordMastered() {
        val (_, popup) = openRowMenu()
        popup.contentView.findViewById<View>(R.id.collect_master_ll).performClick()
        assertEquals(4, FavoriteCollectionRepo.getFamiliarLevel(popup.selectedId!!))
    }

    @Test
    fun aCheckedWordMovesToAnotherBook() {
        val (activity, main) = openFruitBook()
        val veg = FavoriteCollectionRepo.createCategory(1, "Veg")!!.fid
        manage(main, R.id.collect_setting_move_ll)
        val move = activity.moveFragment!!
        waitFor { (move.adapter?.data?.size ?: 0) == 2 }
        val first = move.adapter!!.data[0].favorite!!.uwid!!
        laidOut(move.requireView().findViewById(R.id.content_rv))[0].performClick()
        move.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogMoveCollectionSubstance") as DialogFragment
        val books = dialog.requireView().findViewById<RecyclerView>(R.id.collection_list)
        waitFor { (books.adapter?.itemCount ?: 0) > 0 }
        laidOut(books).first { it.findViewById<TextView>(R.id.collection_name).text.toString() == "Veg" }.performClick()
        dialog.requireView().findViewById<View>(R.id.sure_btn).performClick()
        assertEquals(listOf(first), FavoriteCollectionRepo.getWordsInCategory(veg))
        assertEquals(false, first in FavoriteCollectionRepo.getWordsInCategory(fid))
    }

    @Test
    fun aSentenceBookListsItsSentences() {
        openFruitBook()
        val book = FavoriteCollectionRepo.createCategory(5, "Phrases")!!.fid
        FavoriteCollectionRepo.addCollectionWord2(5, book, "900000001")
        DictCache.DictDao.saveSentence("900000001", """{"uwid":"900000001","word":"Good morning","chdef":"早上好"}""", "G")
        val intent = Intent(RuntimeEnvironment.getApplication(), CollectionSentenceActivity::class.java)
            .putExtra("extra_item_id", book).putExtra("extra_item_name", "Phrases")
        val activity = Robolectric.buildActivity(CollectionSentenceActivity::class.java, intent).setup().get()
        val main = activity.mainFragment!!
        waitFor { (main.adapter?.data?.size ?: 0) > 0 }
        assertEquals(listOf("900000001"), main.adapter!!.data.filterIsInstance<CollectionSubstanceSubitemOne>().map { it.favorite?.uwid })
    }

    @Test
    fun theRowMenuMarksThePositionToGoOnFrom() {
        val (main, popup) = openRowMenu()
        assertEquals("Mark position", popup.contentView.findViewById<TextView>(R.id.collect_label_tv).text.toString())
        popup.contentView.findViewById<View>(R.id.collect_label_ll).performClick()
        waitFor { main.adapter?.currentUwid == popup.selectedId }
        assertEquals(popup.selectedId, main.adapter?.currentUwid)
    }

    @Test
    fun tappingAWordsPronunciationPlaysItsSound() {
        server.start()
        val url = AppUrls.buildAudioUrl("e", "apple.mp3")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(100, 0))
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val (_, main) = openFruitBook()
        val row = laidOut(main.requireView().findViewById(R.id.content_rv))
            .first { it.findViewById<RecyclerView?>(R.id.word_pronounce_rv)?.adapter?.itemCount == 1 }
        laidOut(row.findViewById(R.id.word_pronounce_rv))[0].performClick()
        waitFor { players.isNotEmpty() }
        assertEquals(DataSource.toDataSource(url), players.single().dataSource)
    }
}
