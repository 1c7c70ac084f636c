/*
 * Attaches saved answer history to every question, then publishes progress: whether all questions
 * are answered, the first unanswered position and the star count.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.ReadMaterialInfo
import cn.telleto.android.digitize.pojo.ReadStatusEvent

fun ReadProgressUpdate(viewModel: ReadMaterialViewModel, it: ReadMaterialInfo, finishRequested: Boolean?) {
    // The star count is fetched before history is attached; it is published later as a string.
    val starNum = HandlerThreadUtils.getStarNum(
            "5041",
            viewModel.materialId.toString()
        )
        //遍历题目，获取答案的历史记录
        it.tasks?.forEach { task ->
            task.question?.forEach { answer: ReadMaterialInfo.ReadQuestion ->
                answer.setHistoryEntity(
                    FileUtils.findHistoryEntity(task.taskIndex, answer.index, viewModel.materialId.toString())
                )
            }
        }
        //找到第一道没有历史记录的题目
        val queue = viewModel.questionList
        // This is -1 when every question in questionList has history, so allAnswered becomes true.
        val firstNotDoTaskIndex =
            queue.indexOfFirst { answer: ReadMaterialInfo.ReadQuestion -> null == answer.historyEntity }
        viewModel.allAnswered.postValue(firstNotDoTaskIndex == -1)
        viewModel.firstUnansweredIndex.postValue(firstNotDoTaskIndex)
        viewModel.starNum.postValue(starNum.toString())
        // A null or false request only updates the progress values and emits no event.
        if (finishRequested == true) {
            //所有题目都有历史记录时发送完成事件
            if (queue.size == queue.filter { answer: ReadMaterialInfo.ReadQuestion -> answer.historyEntity != null }.size) {

                // tryEmit does not suspend, and it can drop the event if the flow cannot accept it
                // right away.
                viewModel.statusEvent.tryEmit(ReadStatusEvent("event_finish"))

            }
        }
}
