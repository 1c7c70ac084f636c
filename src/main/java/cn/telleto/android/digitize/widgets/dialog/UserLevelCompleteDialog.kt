/*
 * A level-unlock dialog that cannot be canceled, plays an animation and fills a seek bar over two
 * seconds, then calls completeCallback and closes. The timer starts in onStart and is canceled in
 * onStop. Leaving and returning therefore restarts the countdown from zero instead of resuming it.
 * initViews sets the bar's range to match the timer's duration, so progress maps directly onto
 * elapsed milliseconds.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.os.CountDownTimer
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatSeekBar
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.Triple

/**
 * 等级解锁
 */
internal class UserLevelCompleteDialog(
    var completeCallback: (() -> Unit)? = null
) : BaseDialogFragment() {

    /**
     * Used by both the timer and the bar's max, which keeps the two in step.
     */
    private val durationMillis = 2000L
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_user_level_complete
    }

    override fun setupVipCallbacks() {

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        isCancelable = false
        WelderexAppUiApi.loadResImage(requireView().findViewById<ImageView>(R.id.iv_gif), R.drawable.gif_user_level_complete)

        // 进度条只做展示，拦截触摸
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBar).setOnTouchListener { _, _ -> true }
        // Max equals the duration, so progress 2000 means the countdown is done.
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBar).max = durationMillis.toInt()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireView().findViewById<AppCompatSeekBar>(R.id.seekBar).min = DEFAULT_INT
        }
    }


    /**
     * Ticks every 20 ms; with 500 ms remaining, progress becomes 2000 - 500 = 1500.
     */
    private val timer: CountDownTimer = object : CountDownTimer(durationMillis, 20) {
        override fun onTick(millisUntilFinished: Long) {
            // Animated setProgress is only available from API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                requireView().findViewById<AppCompatSeekBar>(R.id.seekBar).setProgress((durationMillis - millisUntilFinished).toInt(), true)
            } else {
                requireView().findViewById<AppCompatSeekBar>(R.id.seekBar).setProgress((durationMillis - millisUntilFinished).toInt())
            }
        }
        // Reached only if the countdown was not canceled by onStop or onDestroy.
        override fun onFinish() {
            completeCallback?.invoke()
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
        // Clearing the callback drops the reference to the caller's lambda.
        completeCallback = null
    }

    override fun onStart() {
        super.onStart()
        timer.start()
    }

    override fun onStop() {
        super.onStop()
        timer.cancel()
    }


    companion object {
        const val DEFAULT_INT = 0
    }
}
