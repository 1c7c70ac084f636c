package welderex.hub

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.pojo.StudyBookEntity

/**
 * The school book's unit page (fragment_school_unit_pad): the book's title, the volume's
 * subtitle, the dictionary title and the units listed (filled by StudyBookLoader).
 */
class SchoolUnitPadViewModel : BaseViewModel() {
    val titleField = ObservableField("")
    val subtitleField = ObservableField("")
    val dictTitleField = ObservableField<String?>()
    val bookListLiveData = MutableLiveData<MutableList<StudyBookEntity?>?>()

    /** The units page's toolbar title: the book's title. */
    val title: ObservableField<String> get() = titleField

    /** Lists the units of book [dtype] found in the book map [dicts] (call it off the main thread). */
    @Suppress("UNCHECKED_CAST")
    fun loadStudyBookUnits(dtype: String, dicts: HashMap<*, *>) =
        StudyBookLoader.load(this, dtype, dicts as Map<String, StudyBookEntity>)
}
