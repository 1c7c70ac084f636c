package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the memorize plan editor: the daily word count typed, capped at the book's size. */
class BookPlanEditViewModel : ViewModel() {
    val maxValueLiveData = MutableLiveData<String>()
}
