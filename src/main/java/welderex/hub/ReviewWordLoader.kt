/*
 * Loads the words for one review category and posts them on the view model. It first reads exam
 * settings from preferences, then loads the category and its words and reorders them by the
 * category's order. DBReviewApi then picks the planned words, and each one is resolved to a
 * DictWord on IO. Must run in a coroutine. If loadReviewWords returns null it returns early, after
 * settings are posted but before any words.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.ExamSettingInfo
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 回顾学习单词加载器.
 * 「加载考试设置 → 取回顾分类 → 抓单词列表 → 排序 → 限制数量 → 解析单词」
 * 整段加载链.
 *
 * 注意:
 * - 排序: 分类 order 502/503 按对应词升/降序, 504 随机乱序.
 */
internal class ReviewWordLoader(
    private val viewModel: ReviewStudyViewModel,
    private val reviewKey: String,
) {
    suspend fun load() {
        val pref = DBPreferenceApi("exam_page_settings_" + viewModel.sourceKey, "")
        val settingsRaw = pref.getValue(ReviewStudyViewModel.pKeys[1])
        // Missing or empty stored text gives a default ExamSettingInfo; otherwise the stored JSON
        // is parsed with gson.
        val examSettings: ExamSettingInfo = if (settingsRaw.isNullOrEmpty()) {
            ExamSettingInfo()
        } else {
            viewModel.gson.fromJson(pref.getValue(ReviewStudyViewModel.pKeys[1]), ExamSettingInfo::class.java)
        }

        // 把 ExamSettingInfo 写进 LiveData.
        viewModel.examSettings.postValue(examSettings)

        val category: ReviewCategoryChildBean? = DBReviewApi.loadReviewCategory(reviewKey)
        // Only an order-501 category uses its unitData as a number. Other orders, a missing
        // category or non-numeric unitData all give 1.
        val unitData = category?.takeIf { it.order == 501 }?.unitData?.toIntOrNull() ?: 1
        val words = DBReviewApi.loadReviewWords(reviewKey, unitData, false, false) ?: return

        when (category?.order) {
            502,
            503,
            -> {
                // Maps each reference word to its original word, so sorting the keys and mapping
                // back reorders the originals. Words with no reference word drop out, and if two
                // originals share a reference word only the later one is kept.
                val cache = mutableMapOf<String, String>()
                for (w in words) {
                    // viewModel.cache keeps each word's looked-up reference word and is filled on
                    // a miss.
                    val cached = viewModel.cache[w]
                    val refWord = if (cached.isNullOrEmpty()) {
                        WordAudioViewModel.findWordAny(viewModel, w, viewModel.dictType, 0)?.word
                            ?.also { viewModel.cache[w] = it }
                    } else {
                        viewModel.cache[w]
                    }
                    if (refWord != null) {
                        cache[refWord] = w
                    }
                }
                // Example: if the originals map to "b", "a", "c", order 502 yields the originals
                // for a, b, c and order 503 yields c, b, a.
                val refWords = ArrayList(cache.keys).apply {
                    sort()
                    if (category?.order == 503) {
                        reverse()
                    }
                }
                //clear 旧的words
                words.clear()
                //再set旧的words
                refWords.forEach {
                    cache[it]?.let { w -> words.add(w) }
                }
            }
            504 -> words.shuffle()
        }

        val sparseArray = withContext(Dispatchers.IO) {
            // Needs a loaded category, since its limit and indexkey drive the plan.
            DBReviewApi.buildPlanWordSparseArray(category!!.limit, words, null, "${category.indexkey}")
        }

        // Entries stored under 8 come first, followed by those under 7. Both counts are set to the
        // combined size.
        val retryWords = ArrayList<String?>(sparseArray!![8]).apply {
            addAll(sparseArray[7].orEmpty())
        }
        viewModel.retryCount = retryWords.size
        viewModel.sessionCount = retryWords.size
        viewModel.category = DBReviewApi.loadReviewCategory("${category?.indexkey}")
        val dictWords = withContext(Dispatchers.IO) {
            val out = ArrayList<DictWord>()
            for (w in retryWords) {
                val word = WordAudioViewModel.findWordAny(viewModel, w, viewModel.dictType, 4)
                if (word != null) {
                    // Found words get course data from reviewKey and the category's units. Words
                    // not found are skipped, so the posted list can be shorter than retryCount.
                    word.updateDictCourseByLoop(reviewKey, category?.units)
                    WelderexLogApi.info(ReviewStudyViewModel.classTag.value, "即将学习:" + word.uwid + " " + word.word)
                    out.add(word)
                }
            }
            out
        }
        viewModel.words.postValue(dictWords)
    }
}
