package welderex.hub

import cn.telleto.android.digitize.module.common.dictation.ui.DictationSelectionBookActivity
import cn.telleto.android.digitize.pojo.StudyBookEntity
import kotlin.jvm.internal.Ref

/**
 * Receives the versions of the shelf book tapped on the dictation book selection
 * (SchoolBookViewModel.loadBookVersions, which has stored them for the sheet) and opens the
 * activity's version sheet titled with [title].
 */
class BookVersionCallback(
    private val activity: DictationSelectionBookActivity,
    private val title: Ref.ObjectRef<String>
) : (List<StudyBookEntity>) -> Unit {
    override fun invoke(versions: List<StudyBookEntity>) {
        ShowBookVersionAction(activity, MutableRef(title.element)).invoke()
    }
}
