/*
 * Adds review plans for the current user's target books, but only when the view model's role code
 * is 8215. It first gathers, from every stored book structure, the books with more than 50 words.
 * It then parses the user's level info, caches it on the view model, and maps each target value
 * through viewModel.targetBookPairs to a book title. Each matching book that has no review
 * category yet gets a new plan. The collected third values of the pairs become the daily word
 * source set only when that set is still empty.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi

/**
 * 将当前登录用户目标中的书籍加入复习计划.
 */
class ReviewCategorySyncJob(private val viewModel: ReviewViewModel) {

    fun run() {
        // 【8215】用户
        if (viewModel.roleCode() == 8215) {
            // 收集单词数超过 50 的书籍
            val bookEntities = arrayListOf<StudyBookEntity>()

            BookStructureEntity@ for (structureEntity in DatabaseApi.database.bookStructures()) {
                StudyCategorySectionBean.createByBookStructure(structureEntity)
                // A structure with a null list contributes nothing, and IDs whose book lookup
                // returns null are dropped by mapNotNull.
                val snapshot = structureEntity.list?.let { writeBookIds ->
                    val linkedList = writeBookIds.mapNotNull {
                        DatabaseApi.database.findBook(it)
                    }.filter {
                        it.wordCount > 50
                    }
                    CollectionUtils.snapshot(linkedList)
                }
                if (snapshot != null) {
                    bookEntities.addAll(snapshot)
                }
            }
            // If no list entry matches the current user, get(0) throws; runCatching logs that, or
            // any parse failure, and falls back to an empty list, as it also does for a null
            // target, so no plans are added.
            val decimalLevels = runCatching {
                // 当前登录用户的目标列表
                viewModel.parseUserLevelInfo().also { viewModel.userLevelInfo = it }.let { userLevelInfo ->
                    val list = userLevelInfo.list
                    val bean = list?.filter {
                        it.id == WelderexAppAccountApi.currentLoginUserUid
                    }?.get(0)
                    bean?.target
                }
            }.onFailure {
                WelderexLogApi.error(LogTag.TAG, it.toString())
            }.getOrNull() ?: emptyList()

            val ink = hashSetOf<String>()

            decimalLevels.forEach { s ->
                viewModel.targetBookPairs.find {
                    it.first == s
                }?.let { pair ->
                    ink += pair.third.toString()
                    bookEntities.find {
                        // 按书名匹配
                        it.title == pair.second
                    }?.let { bookEntity ->
                        val category = ReviewCategoryChildBean().apply {
                            units = bookEntity.list
                            indexkey = bookEntity.bookId
                            title = bookEntity.title
                            count = bookEntity.wordCount
                            limit = 20
                        }

                        bookEntity.bookId?.let { bookId ->
                            if (DBReviewApi.loadReviewCategory(bookId) == null) {
                                DBReviewApi.addReviewPlan2(category)
                            }
                        }
                    }
                }
            }

            // Only an empty set is replaced, so a source set that is already filled is kept as it
            // is.
            if (viewModel.dailyEnglishWordSourceSet.isEmpty()) {
                viewModel.dailyEnglishWordSourceSet = ink
            }
        }
    }

}
