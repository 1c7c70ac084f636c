package welderex.hub

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** An [ImageTarget] that shows each stage's drawable in [view] (animated drawables are started). */
fun ImageTarget(view: ImageView): ImageTarget = ImageViewTarget(view)

class ImageViewTarget(val view: ImageView) : ImageTarget {
    override fun onStart(placeholder: Drawable?) = show(placeholder)
    override fun onSuccess(result: Drawable) = show(result)
    override fun onError(error: Drawable?) = show(error)

    private fun show(drawable: Drawable?) {
        (view.drawable as? Animatable)?.stop()
        view.setImageDrawable(drawable)
        (drawable as? Animatable)?.start()
    }
}

/** One image to load: [data] is a drawable resource id, a file or a file path; the result goes to [target]. */
class LoadRequest(val context: Context, val data: Any?, val target: ImageTarget?) {
    class Builder(private val context: Context) {
        var data: Any? = null
        var target: ImageTarget? = null
        var resolvedLifecycle: Lifecycle? = null
        var resolvedSizeResolver: Any? = null
        var resolvedScale: Int = 0

        fun build(): LoadRequest = LoadRequest(context, data, target)
    }
}

/** Loads [LoadRequest]s off the main thread and hands the drawables to their targets on it. */
class SimpleImageLoader(private val context: Context) {
    private val scope = MainScope()

    fun enqueue(request: LoadRequest): Job {
        val target = request.target
        val job = scope.launch {
            target?.onStart(null)
            val drawable = withContext(Dispatchers.IO) { decode(request.data) }
            if (drawable != null) target?.onSuccess(drawable) else target?.onError(null)
        }
        (target as? ImageViewTarget)?.view?.let { BitmapConfigs.attachListenerOf(it).attach(job) }
        return job
    }

    private fun decode(data: Any?): Drawable? = try {
        when (data) {
            is Int -> ContextCompat.getDrawable(context, data)
            is Drawable -> data
            is File -> BitmapFactory.decodeFile(data.absolutePath)?.let { BitmapDrawable(context.resources, it) }
            is String -> BitmapFactory.decodeFile(data)?.let { BitmapDrawable(context.resources, it) }
            else -> null
        }
    } catch (e: Exception) {
        null
    }
}

/** The app's image loader. */
object ImageLoaders {
    @Volatile
    private var loader: SimpleImageLoader? = null

    fun get(context: Context): SimpleImageLoader =
        loader ?: synchronized(this) { loader ?: SimpleImageLoader(context.applicationContext ?: context).also { loader = it } }
}

/** The load running for a view, kept on the view so a new one (or [clearAttachment]) cancels it. */
class ViewRequestAttachment internal constructor(private val view: View) {
    private var job: Job? = null

    fun attach(newJob: Job) {
        job?.cancel()
        job = newJob
    }

    /** Cancels the view's load and stops its animation. */
    fun clearAttachment() {
        job?.cancel()
        job = null
        ((view as? ImageView)?.drawable as? Animatable)?.stop()
    }
}

object BitmapConfigs {
    private val key = cn.telleto.android.digitize.wys_modern_russian.R.id.hub_image_request

    fun attachListenerOf(view: View): ViewRequestAttachment =
        view.getTag(key) as? ViewRequestAttachment ?: ViewRequestAttachment(view).also { view.setTag(key, it) }
}
