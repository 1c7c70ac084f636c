/*
 * Keeps fixed label lists for roles, stages, grades and exams, LiveData for the chosen options,
 * and role-setup flags. updateUserRole reads the user tag JSON and, if it is present and
 * preference "102_1" is false, parses it into AppUserLabelInfo. When valueCheck passes, a
 * coroutine on the IO dispatcher may add the user's study book as a review plan, then logs and
 * sets that preference so the work is not repeated.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class UserRoleViewModel : WordAudioViewModel() {
    val userTypes = arrayListOf(
        "学生家长", "小学生", "初中生", "高中生",
        "大学生", "研究生", "上班族", "退休人员", "其他"
    )

    val stageNames = arrayListOf("学龄前", "小学", "初中", "高中")

    val gradeNames = arrayListOf("一年级", "二年级", "三年级", "四年级", "五年级", "六年级")

    val gradesExams =
        arrayListOf("四级", "六级", "考研", "托福", "雅思", "GRE", "专四", "专八", "日常英语", "留学", "其他")

    /**
     * Holds eight of the eleven labels in gradesExams, in the same order.
     */
    val jobUserExams =
        arrayListOf(
            "四级",
            "六级",
            "托福",
            "雅思",
            "GRE",
            "日常英语",
            "留学",
            "其他"
        )

    val userExams =
        arrayListOf(
            "职场英语",
            "日常英语",
            "考研",
            "托福",
            "雅思",
            "GRE",
            "出国旅游",
            "留学",
            "其他"
        )

    val userTypesLive = MutableLiveData<List<String>>()

    val gradesLive = MutableLiveData<List<String>>()

    /**
     * Starts at 0, while the list LiveData fields start with no value.
     */
    val countLive = MutableLiveData(0)

    val examsLive = MutableLiveData<List<String>>()

    val childStagesLive = MutableLiveData<List<String>>()

    /** Whether the chosen role asks for a school stage / a grade before confirming. */
    var schoolStageFlag = false

    /**
     * Separate from the "102_1" preference that updateUserRole checks and sets; that method never
     * changes this field.
     */
    var roleInfoUploadedFlag = false

    /**
     * Backed by preference key "052" with an empty default; each read and write goes through
     * PreferenceSetting.
     */
    var bookSettingJson by PreferenceSetting("052", "")

    /**
     * Exposes the Lazy itself, so callers can check isInitialized(); labelInfo creates an empty
     * AppUserLabelInfo on first access.
     */
    val userLabelInfo = lazy {
        AppUserLabelInfo()
    }

    val labelInfo: AppUserLabelInfo
        get() {
            return userLabelInfo.value
        }

    var bookSettingLoaded = false

    var userLabelLoaded = false

    val roleUploadedLive = MutableLiveData(false)

    fun updateUserRole() {
        val userTagData = WelderexAppEnvApi.getUserTagData()
        // Local delegated property: assigning it writes the "102_1" preference, so the true set
        // inside the coroutine outlasts this call.
        var roleInfoUploaded by PreferenceSetting("102_1", false)
        // Catches failures from reading and parsing the JSON; the launched coroutine runs later,
        // and its exceptions do not reach this catch.
        try {
            if (!userTagData.isNullOrEmpty() && !roleInfoUploaded) {
                val info =
                    GsonProvider.getGson().fromJson(userTagData, AppUserLabelInfo::class.java)
                // An info that fails valueCheck leaves the preference false, so the next call
                // parses it again.
                if (info.valueCheck()) {
                    viewModelScope.launch {
                        // Database work runs on IO; the log and preference write afterwards run
                        // back on the dispatcher of viewModelScope.
                        withContext(Dispatchers.IO) {
                            // Adds the user's book as a review plan while fewer than three exist
                            if (DBReviewApi.getReviewSourceList().size < 3 &&
                                !info.bookId.isNullOrEmpty()
                            ) {
                                // A missing book skips the plan, but the preference still becomes
                                // true below, so it is not retried.
                                val bookSource: StudyBookEntity? = DatabaseApi.getStudyBook(info.bookId!!)
                                if (bookSource !== null) {
                                    val categoryChild =
                                        ReviewCategoryChildBean()
                                    categoryChild.units = bookSource.list
                                    categoryChild.indexkey = info.bookId!!
                                    categoryChild.title = bookSource.title
                                    categoryChild.count = bookSource.wordCount
                                    categoryChild.limit = 20
                                    DBReviewApi.addReviewPlan2(categoryChild)
                                    // postValue is used because this runs off the main thread; it
                                    // sends "all" to the application-wide service.
                                    BaseApplication.applicationHolder.application.lazyService.value.textValue.postValue(
                                        "all"
                                    )
                                }
                            }
                        }
                        WelderexLogApi.eLog("UserRoleUpdated!~")
                        // Set once the IO block finishes without throwing; with three or more
                        // review sources, nothing is added but the role still counts as handled.
                        roleInfoUploaded = true
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.error(logTag, e.message)
        }
    }
}
