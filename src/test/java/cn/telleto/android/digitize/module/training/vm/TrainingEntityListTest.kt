/*
 * Loads training units through TrainingViewModel under Robolectric and checks their ids, titles,
 * free flags and study counts for two plans. The load helper starts the request, then polls the
 * view model's trainingList LiveData while draining the main looper. Study scores are seeded into
 * StudyRecordStore before loading, so the view model can read them when it counts studied words.
 */
package cn.telleto.android.digitize.module.training.vm

import android.os.Looper
import cn.telleto.android.digitize.pojo.TrainingEntity
import cn.telleto.android.digitize.FreshApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.StudyRecordStore
import welderex.hub.TrainingViewModel

@RunWith(RobolectricTestRunner::class)
class TrainingEntityListTest {
    @get:Rule val fresh = FreshApplication()

    /**
     * Sleeps 20 ms and idles the main looper in turn, so updates posted to the main thread are
     * delivered, until trainingList has a value or 5000 ms pass; if time runs out, the !! on the
     * return throws and fails the test.
     */
    private fun load(plan: String): List<TrainingEntity> {
        val vm = TrainingViewModel()
        vm.getEntityList(plan)
        val end = System.currentTimeMillis() + 5000
        while (vm.trainingList.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return vm.trainingList.value!!
    }

    @Test
    fun fytxUnitsFollowThePlanFirstFreeWithStudiedWords() {
        // Scores the unit pages stored: one word of unit 1, two of unit 3 (one of them 0).
        StudyRecordStore.put("wys_ehhe_8012_wys_fytx", "key_word_recoder_score_fytx_w101", "1")
        StudyRecordStore.put("wys_ehhe_8012_wys_fytx", "key_word_recoder_score_fytx_w301", "86")
        StudyRecordStore.put("wys_ehhe_8012_wys_fytx", "key_word_recoder_score_fytx_w302", "0")

        // Plan "146" yields three fytx units, including unit 2, which has no stored scores.
        val units = load("146")

        assertEquals(listOf("fytx_u1", "fytx_u2", "fytx_u3"), units.map { it.id })
        // Only the first unit is free.
        assertEquals(listOf(true, false, false), units.map { it.isFree })
        // Unit 3: one of its words was scored above zero.
        assertEquals(listOf(1, 0, 1), units.map { it.hasStudyCount })
    }

    @Test
    fun otherPlansReadTheHfshyyscUnits() {
        // Plan "147" lists the hfshyysc units, compared here by their word field rather than by
        // id.
        val units = load("147")
        assertEquals(listOf("第一课 问候", "第二课 家庭"), units.map { it.word })
        assertTrue(units[0].isFree)
        assertFalse(units[1].isFree)
    }
}
