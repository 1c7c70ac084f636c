/*
 * Builds a non-dialog, cancelable picker view whose title layout is filled by a title binder that
 * needs a reference back to its picker. The binder is created before the picker exists, so it is
 * given a holder, and the holder is filled right after the picker is constructed.
 */
package welderex.hub

import android.content.Context
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Creates picker views that use the title layout.
 */
object PickerHelper {

    const val DEFAULT_MODE = 0

    private val currentTag by lazy {
        PickerHelper::class.java.simpleName
    }

    object PickerFactory {
        /**
         * Builds a picker view with the title layout, bound to [text].
         */
        fun showPicker(
            context: Context?,
            text: String,
            listener: TriIntCallback?
        ): PickerView<Any>? {
            val entityHolder = BookEntityHolder<PickerView<Any>>()
            val config = PickerConfig().apply {
                this.context = context
                selectListener = listener
                val titleBinder = PickerTitleBinder(text, entityHolder)
                layoutRes = R.layout.layout_picker_view_title
                layoutBinder = titleBinder
                gravity = 17 // Gravity.CENTER
                lineSpacing = 2.5f
                isDialog = false
                cancelable = true
            }
            return PickerView<Any>(config).apply {
                // Until this line runs the holder has no picker, so anything that reads it earlier
                // gets no picker.
                entityHolder.value = this
            }
        }
    }
}
