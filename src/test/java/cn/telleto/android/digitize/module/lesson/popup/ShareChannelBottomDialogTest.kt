/*
 * Seeds a fresh database with one book and a review plan for it, starts a local API server in a
 * temporary folder and registers an installed package com.tencent.mm. It then opens the exam
 * result share page. Tapping share must show the channel sheet. Tapping its first channel must
 * leave both captured bitmaps set and start an intent that wraps an ACTION_SEND aimed at that
 * package with a stream URI. It must also hide the QR section again. The @After hook stops the
 * server, if one was started, and clears its system property.
 */
package cn.telleto.android.digitize.module.lesson.popup

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import com.welderex.apiserver.LocalApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider

@RunWith(RobolectricTestRunner::class)
class ShareChannelBottomDialogTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val folder = TemporaryFolder()

    /**
     * Nullable because only the test starts it; the safe call in stopServer keeps teardown from
     * throwing when the test fails before the server exists.
     */
    private var server: LocalApiServer? = null

    @After
    fun stopServer() {
        server?.stop()
        // System properties live for the whole JVM, so clearing SERVER_PROPERTY keeps a value from
        // this test out of later ones.
        System.clearProperty(LocalApiServer.SERVER_PROPERTY)
    }

    @Test
    fun theReviewResultCardIsCapturedForSharingToWeChat() {
        // Nulls the private database field by reflection, so the following getDatabase call cannot
        // return a database left over from an earlier test and uses the schema set on the next
        // line.
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        val db = DatabaseProvider.getDatabase(false)!!
        // Stores the book JSON as bytes under dtype 10008; loadBookMap runs after the insert so
        // that it sees this row.
        db.execSQL("replace into table_product_list_info(dtype,data) values(?,?)",
            arrayOf<Any?>("10008", """{"10008":{"title":"Book One","list":["10008-1"],"bookType":0,"wordCount":40}}""".toByteArray()))
        DatabaseApi.loadBookMap()
        // The plan's indexkey 10008 must match the extra_book_id passed to the page below, or the
        // page has no plan to show.
        DBReviewApi.addReviewPlan2(ReviewCategoryChildBean().apply { indexkey = "10008"; limit = 15; order = 502; units = mutableListOf("10008-1") })
        // The share link (the card's QR code) points at the app's server.
        server = LocalApiServer.startForApp(folder.root)
        // WeChat is installed on the device.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

        val intent = Intent(RuntimeEnvironment.getApplication(), ExamResultShareActivity::class.java).putExtra("extra_book_id", "10008")
        // setup() runs create, start and resume; the idle afterwards runs whatever the page posted
        // while starting.
        val activity = Robolectric.buildActivity(ExamResultShareActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val share = activity.findViewById<TextView>(R.id.btn_result_share)
        assertEquals(activity.getString(R.string.exam_share), share.text.toString())
        assertTrue(share.isEnabled)
        share.performClick()
        assertTrue(activity.shareDialog.isShowing)
        // each channel of the sheet shows its name
        val weixin = activity.shareDialog.findViewById<ViewGroup>(R.id.share_by_weixin)!!
        assertEquals(activity.getString(R.string.share_wechat), (weixin.getChildAt(0) as TextView).text.toString())
        weixin.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The card is captured as laid out on the page, with its QR code, which is hidden again,
        // and the picture is sent to WeChat.
        assertNotNull(activity.shareBitmap)
        assertNotNull(activity.resultBitmap)
        // The started intent is the outer one; the send intent travels in its EXTRA_INTENT extra,
        // and the !! fails the test if that extra is absent.
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.tencent.mm", sent.`package`)
        assertNotNull(sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_review_result_qr).visibility)
    }
}
