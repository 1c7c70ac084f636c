// Stand-in for the maker's SDK view com.welderex.lib.lesson.repo.widgets.AudioImageView (the lesson
// module's audio button, not served by any registry): an image view that plays a clip.
package com.welderex.lib.lesson.repo.widgets

import android.content.Context
import android.util.AttributeSet
import com.welderex.widget.AppAudioPlayView

open class AudioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppAudioPlayView(context, attrs, defStyleAttr)
