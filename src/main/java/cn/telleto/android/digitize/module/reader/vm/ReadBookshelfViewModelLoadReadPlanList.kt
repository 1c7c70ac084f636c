/*
 * Builds the reading-plan list for one book from a cached JSON list. Each plan gets its pass
 * state, unlock flag, last-pass date and stars from the current user's reading history, then the
 * view model's summary fields are filled and the list is posted. Unlocking is order-dependent:
 * each plan is reset, passed plans unlock in the loop, and only afterwards does the first unpassed
 * plan unlock.
 */
package cn.telleto.android.digitize.module.reader.vm

import cn.telleto.android.digitize.pojo.ReadPlanInfo
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import welderex.hub.DayClock
import welderex.hub.ReadHistoryHolder
import welderex.hub.ReadPlanViewModel
import welderex.hub.getByTaskId
import welderex.hub.getStarCountByDtype2
import welderex.hub.getStarCountByModule
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun ReadBookshelfViewModel.loadReadPlanList(bookId: String, vm: ReadPlanViewModel) {
    val listType = object : TypeToken<List<ReadPlanInfo>>() {}.type
    val sb = StringBuilder()
    sb.append(bookId)
    sb.append(".json")
    val cachedPlan = vm.getByTaskId(sb.toString(), ".reading")
    // The cache key is the book id plus ".json"; when parsing yields null, every later step uses
    // an empty list and no plan is touched.
    val readPlanList = vm.getGson().fromJson<List<ReadPlanInfo>>(cachedPlan, listType)

    if (readPlanList != null) {
        for (planInfo in readPlanList) {
            planInfo.unlocked = false

            val passList = ReadHistoryHolder.queryReadHistory(
                WelderexAppAccountApi.getCurrentLoginUserUid(),
                planInfo.id.toString()
            )
            // A plan passes once its history count reaches qustionCount, e.g. 3 records against 3
            // questions; a qustionCount of 0 always passes.
            planInfo.passed = passList.size >= planInfo.qustionCount
            if (planInfo.passed) {
                planInfo.unlocked = true
            }

            // Holds the largest modifyTime; with no history it stays null and passedDate is
            // cleared.
            var latestTime: Long? = null
            if (!passList.isNullOrEmpty()) {
                var maxTime = passList[0].modifyTime

                for (history in passList) {
                    val modifyTime = history.modifyTime
                    if (maxTime < modifyTime) {
                        maxTime = modifyTime
                    }
                }
                latestTime = maxTime
            }
            if (latestTime != null) {
                val sdf = SimpleDateFormat("MM-dd", Locale.getDefault())
                // modifyTime is taken as seconds, so it is multiplied by 1000 into the
                // milliseconds Date expects.
                val resultDate = Date(latestTime * 1000)
                planInfo.passedDate = sdf.format(resultDate)
            } else {
                planInfo.passedDate = null
            }

            planInfo.starsGet = getStarCountByDtype2(
                "5041",
                planInfo.id.toString(),
            )
        }
    }

    // 找到第一个未通过的计划，标记 unlocked 为 true
    val firstUnlocked = readPlanList?.firstOrNull { !it.passed }
    // With plans [passed, unpassed, unpassed], the first two end unlocked and the third stays
    // locked.
    if (firstUnlocked != null) {
        firstUnlocked.unlocked = true
    }

    vm.hour = getStarCountByModule("5041")

    // 已通过的计划数
    vm.minute = readPlanList.orEmpty().count { it.passed }

    // 累计阅读时长的数值与单位
    val component = DayClock.splitDuration(WelderexAppEnvApi.getTotalPageDuration(1))
    vm.minuteLabel = component.first.toString()
    vm.secondLabel = component.second

    // 连续打卡天数
    vm.progress = WelderexAppEnvApi.getContinuousCheckInDays(1)
    // 累计阅读“天”数
    vm.planDays = WelderexAppEnvApi.getTotalCheckInDays(1)
    // 累计阅读“词”数
    vm.second = readPlanList.orEmpty().sumOf { it.wordCount }

    // postValue allows this to run off the main thread; observers receive a new mutable copy of
    // the list.
    vm.readPlans.postValue(readPlanList.orEmpty().toMutableList())
}
