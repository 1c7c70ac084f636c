package cn.telleto.android.digitize.module.reader.ui

import android.content.Intent
import android.os.Looper
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppFileApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.ReadPlanViewModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReadBookshelfActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun theReadingModuleOpensTheBookshelfWithItsPlans() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the book's plan list, in the installed reading pack
        File(WelderexAppFileApi.getFileStoragePath("data/"), "wys_test.reading").apply { mkdirs() }
            .resolve("b1.json").writeText(
                """[{"id":1,"title":"A","qustionCount":0,"wordCount":10},
                   {"id":2,"title":"B","qustionCount":2,"wordCount":5},
                   {"id":3,"title":"C","qustionCount":1,"wordCount":7}]"""
            )
        // one of plan 2's two questions answered
        BaseApplication.openDatabase(false)!!.execSQL(
            "insert into table_reading_history(uid,source,result,input,progress,type,state,modify_time) values(?,?,?,?,?,?,?,?)",
            arrayOf<Any?>(WelderexAppAccountApi.getCurrentLoginUserUid(), "2", "ok", "x", 1, 0, 1, 86400L * 40 + 43200L)
        )

        // the home router opens the graded-reading module (dtype 5041) on its book
        val intent: Intent = main.createHomeModuleIntent(
            HomeModuleInfo.HomeModuleIntroInfo().apply { category = "1"; dtype = "5041"; id = "b1" }, forCurrent = true
        )!!
        assertEquals(ReadBookshelfActivity::class.java.name, intent.component!!.className)
        // created only: the stats composition needs lifecycle-runtime-compose, which the build lacks
        val shelf = Robolectric.buildActivity(ReadBookshelfActivity::class.java, intent).create().get()
        val vm: ReadPlanViewModel = shelf.viewModel
        var plans = vm.readPlans.value
        for (i in 0 until 100) {
            if (plans != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            plans = vm.readPlans.value
        }
        assertNotNull(plans)
        // plan 1 needs no answers and is passed; plan 2 is the next one to read; plan 3 stays locked
        assertEquals(listOf(true, false, false), plans!!.map { it.passed })
        assertEquals(listOf(true, true, false), plans.map { it.unlocked })
        assertEquals(listOf(null, "02-10", null), plans.map { it.passedDate })
        assertEquals(1, vm.minute)
        assertEquals(22, vm.second)
        // the plan list's adapter is handed to the layout
        org.junit.Assert.assertTrue(shelf.binding.adapter is welderex.hub.ReadPlanItemBinder)
    }
}
