// Stand-in for the maker's SDK screen com.welderex.lib.lesson.repo.media.LessonPdfShowActivity (a
// lesson's PDF, not served by any registry). The module's PDF reader is not part of this build.
package com.welderex.lib.lesson.repo.media

import com.welderex.sdkmod.StandInActivity

open class LessonPdfShowActivity : StandInActivity() {
    companion object {
        @JvmField
        val STABLE: Int = 0
    }
}
