package welderex.hub

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean

/** One review plan as loaded by [ReviewCategoryLoader2]: the plan, and whether one was found. */
class ReviewCategoryViewModel : ViewModel() {
    val categoryResult = MutableLiveData<ReviewCategoryChildBean>()
    val loaded = ObservableBoolean(false)
}
