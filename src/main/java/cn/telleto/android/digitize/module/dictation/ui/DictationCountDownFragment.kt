/*
 * Runs a three-second countdown before a dictation run, then hands over to the play screen.
 * setupViews resets the shared DetailViewModel's playback and builds a shrink-and-fade animation
 * for a CountDownHelper. It then schedules the helper's runnable on the helper's handler. initData
 * raises a media volume that is too quiet before the countdown runs. Back press and view
 * destruction both detach the listener and remove pending posts of the runnable, so no later tick
 * reaches this fragment.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import cn.telleto.android.digitize.databinding.FragmentTestStartCountDownBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.CountDownHelper
import welderex.hub.DetailViewModel
import welderex.hub.EmptyPronounceViewModel
import welderex.hub.navigate

class DictationCountDownFragment :
    BaseVmDbFragment<EmptyPronounceViewModel, FragmentTestStartCountDownBinding>(),
    CountDownHelper.Listener {

    private val countDownViewModel: DetailViewModel by lazy {
        provideViewModel(DetailViewModel::class.java)
    }
    private var countDown: CountDownHelper? = null

    override fun setupViews() {
        // Stops any repeat playback still running in the shared view model before the list is
        // rebuilt.
        countDownViewModel.repeatPlayJob?.cancel()
        // Every run starts here: the play order is built afresh from the run's words.
        countDownViewModel.reloadList(false)

        countDown = CountDownHelper(binding.tvStartCountDown)
        countDown?.listener = this

        // start scale animation
        val sa = ScaleAnimation(
                1.0f, 0f, 1.0f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        val aa = AlphaAnimation(1.0f, 0.0f)
        // Passing false lets each child animation keep its own interpolator instead of sharing one
        // from the set.
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(sa)
        animationSet.addAnimation(aa)
        countDown?.animation = animationSet

        // A fresh set reports a duration of 0 because none was given, so the set handed to the
        // helper above gets one second, the same spacing as the ticks.
        if (animationSet.duration == 0L) {
            countDown?.animation?.duration = 1000
        }
        countDown?.count = 3
        countDown?.let { helper ->
            // show the first number right away, then tick once per second
            helper.handler.removeCallbacks(helper.runnable)
            helper.textView.text = helper.count.toString()
            helper.textView.visibility = View.VISIBLE
            helper.currentCount = helper.count
            helper.handler.post(helper.runnable)
            // With count 3 this posts the runnable at 1000, 2000 and 3000 ms, on top of the post
            // at 0 ms above, so it runs four times in all.
            var i = 1
            while (i <= helper.count) {
                helper.handler.postDelayed(helper.runnable, (i * 1000).toLong())
                i++
            }
        }
    }

    override fun initData() {
        // 系统音量低于30%的时候调整到30%
        val audioManager = (activity?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager) ?: return
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val cur = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toDouble()
        val adjust = max * 0.3
        // Example: a maximum of 15 gives 4.5, which is cut to 4. A current level of 3 is raised to
        // 4, while a level of 4 is left alone. Flag 0 asks for no system volume UI.
        if (cur < adjust.toInt()) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, adjust.toInt(), 0)
            showToast(getString(R.string.volume_too_low))
        }
    }

    override fun onInitEmpty() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_test_start_count_down

    override fun navigateToPlay() {
        // Skips navigation once the fragment is no longer visible, so a late callback does not
        // move the nav graph after the user has left.
        if (isVisible) {
            navigate(navController, R.id.action_dictationCountDownFragment_to_dictationPlayFragment)
        }
    }

    override fun onBackPressed(): Boolean {
        // The listener is cleared before pending posts are removed and the number is hidden.
        // onDestroyView repeats the same teardown for exits that skip back press.
        countDown?.listener = null
        countDown?.let { helper ->
            helper.handler.removeCallbacks(helper.runnable)
            helper.textView.text = ""
            helper.textView.visibility = View.GONE
        }
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDown?.listener = null
        countDown?.let { helper ->
            helper.handler.removeCallbacks(helper.runnable)
            helper.textView.text = ""
            helper.textView.visibility = View.GONE
        }
    }
}
