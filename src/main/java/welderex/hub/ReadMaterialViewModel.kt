/*
 * Holds the state of one reading material screen as LiveData: the text, the questions in task
 * order, the score and progress flags. It also holds a shared flow of status events. loadMaterial
 * reads the material JSON from a pack on the IO dispatcher, flattens every task's questions into
 * questionList and posts them. saveAnswer writes one answer row, recounts the score and hands
 * progress work to ReadProgressUpdate. It does nothing until readMaterialInfo has a value.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.ReadMaterialInfo
import cn.telleto.android.digitize.pojo.ReadStatusEvent
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadMaterialViewModel : BaseViewModel() {
    var materialId:String?=null

    val readMaterialInfo = MutableLiveData<ReadMaterialInfo>()
    val textContent = MutableLiveData<String>()
    val currentIndex = MutableLiveData<String>("0")
    val isLoading = MutableLiveData<Boolean>(false)
    val answers = ArrayList<Any>()
    val readQuestions = MutableLiveData<List<ReadMaterialInfo.ReadQuestion>>()
    val score = MutableLiveData<Int>()
    val isCompleted = MutableLiveData<Boolean>(false)

    /**
     * Buffers up to three events beyond subscribers and drops the oldest when full, so tryEmit in
     * emitEvent never fails for lack of space.
     */
    val readStatusEvents = MutableSharedFlow<ReadStatusEvent>(
        extraBufferCapacity = 3,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun emitEvent(eventType: String) {
        val event = ReadStatusEvent(eventType)
        val success = readStatusEvents.tryEmit(event)
        WelderexLogApi.info(BaseViewModel.logTag(),"emitEvent:" + success)

    }
    /**
     * Read once, when the view model is created.
     */
    val severTime = WelderexAppEnvApi.servertime

    /** The material's questions in task order; ReadProgressUpdate finds the first unanswered one here. */
    val questionList = ArrayList<ReadMaterialInfo.ReadQuestion>()
    val allAnswered = MutableLiveData<Boolean>()
    val firstUnansweredIndex = MutableLiveData<Int>()
    val starNum = MutableLiveData<String>()

    /** The status events under the name ReadProgressUpdate sends them by. */
    val statusEvent: MutableSharedFlow<ReadStatusEvent> get() = readStatusEvents

    /** Reads the material of the plan [id] from the installed ".reading" pack, with the user's answers. */
    fun loadMaterial(id: String) {
        materialId = id
        viewModelScope.launch(Dispatchers.IO) {
            // A missing pack, a missing entry or a null parse ends the load without changing any
            // LiveData.
            val json = AssetFileFinder.find(AudioAssets.instance, ".reading")?.getEntry("$id.json") ?: return@launch
            val info = GsonProvider.gson().fromJson(json, ReadMaterialInfo::class.java) ?: return@launch
            // Cleared first so that a reload does not duplicate questions. Each question is
            // stamped with its task's index, which saveAnswer stores.
            questionList.clear()
            info.tasks?.forEach { task ->
                task.question?.forEach { it.taskIndex = task.taskIndex; questionList.add(it) }
            }
            textContent.postValue(info.content ?: "")
            readQuestions.postValue(questionList.toList())
            readMaterialInfo.postValue(info)
            ReadProgressUpdate(this@ReadMaterialViewModel, info, false)
        }
    }

    /** Stores [input] as the user's answer to [question] (a reading history row) and moves the progress on. */
    fun saveAnswer(question: ReadMaterialInfo.ReadQuestion, input: String) {
        val info = readMaterialInfo.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // State is 1 only when the input equals the answer exactly, else 0. modify_time is in
            // seconds.
            BaseApplication.openDatabase(false)?.execSQL(
                "replace into table_reading_history(uid,source,result,input,progress,type,state,modify_time) values(?,?,?,?,?,?,?,?)",
                arrayOf<Any?>(WelderexAppAccountApi.getCurrentLoginUserUid(), materialId, question.answer, input,
                    question.index, question.taskIndex, if (input == question.answer) 1 else 0, System.currentTimeMillis() / 1000)
            )
            // Counts the questions whose stored input equals the answer, read back per question
            // after the write above.
            score.postValue(questionList.count { FileUtils.findHistoryEntity(it.taskIndex, it.index, materialId.toString())?.userInput == it.answer })
            ReadProgressUpdate(this@ReadMaterialViewModel, info, true)
        }
    }


}
