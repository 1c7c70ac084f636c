/*
 * Returns the wrapped view's runtime simple class name each time it is invoked.
 */
package welderex.hub

import com.welderex.lib.lesson.repo.widgets.AudioImageView

class AudioImageNameProvider(
    private val view: AudioImageView
) : () -> Any {

    override fun invoke(): Any {
        return view.javaClass.simpleName
    }
}
