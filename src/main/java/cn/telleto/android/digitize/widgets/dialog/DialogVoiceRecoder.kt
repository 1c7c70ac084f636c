package cn.telleto.android.digitize.widgets.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Shown while the speech evaluator records: a level bar follows [updateVolume]; the stop button
 * runs [onStopListener] and [onRecoderClose] and closes it; any close runs [onDismissListener].
 */
class DialogVoiceRecoder : DialogFragment() {

    var onStopListener: (() -> Unit)? = null
    var onRecoderClose: (() -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null

    private var levelBar: ProgressBar? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        levelBar = bar
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_voice_recording)
            .setView(bar)
            .setPositiveButton(R.string.dialog_voice_stop) { _, _ ->
                onStopListener?.invoke()
                onRecoderClose?.invoke()
            }
            .create()
    }

    /** [volume] is the evaluator's level, 0 to 100 (higher values fill the bar). */
    fun updateVolume(volume: Double) {
        levelBar?.progress = volume.coerceIn(0.0, 100.0).toInt()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }
}
