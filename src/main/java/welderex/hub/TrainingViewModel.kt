/*
 * Holds a LiveData list of trainings plus two string-keyed maps, the second holding a map of
 * trainings per key.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.TrainingEntity

class TrainingViewModel : BaseViewModel() {
    val trainingList = MutableLiveData<List<TrainingEntity>>()
    val trainingById = hashMapOf<String, TrainingEntity>()
    val trainingsByPlan = hashMapOf<String, Map<String, TrainingEntity>>()
}
