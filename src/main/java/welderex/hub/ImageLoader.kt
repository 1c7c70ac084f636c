package welderex.hub

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a remote or local image into an ImageView through Glide, showing [placeholder] (when not 0)
 * while loading and on failure.
 */
object ImageLoader {
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        view: ImageView?,
        url: String?,
        placeholder: Int = 0,
        circle: Boolean = false,
        skipCache: Boolean = false,
        radius: Int = 0,
        centerCrop: Boolean = false,
        width: Int = 0,
        height: Int = 0
    ) {
        view ?: return
        val request = Glide.with(view).load(url)
        if (placeholder != 0) request.placeholder(placeholder).error(placeholder)
        request.into(view)
    }
}
