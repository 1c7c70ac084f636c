/*
 * Collects a word, its definition and an optional recording, then saves them with
 * AddDictationWordTask in the view model's scope. The record button toggles a single AudioRecorder
 * held in recorder. A null recorder means idle, so every path that stops recording also sets it to
 * null and restores the button label. Every recording writes to the same path, so a new one
 * replaces the last. That path goes to the task whether or not anything was recorded.
 */
package cn.telleto.android.digitize.module.common.dictation.ui

import android.Manifest
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAuthApi
import kotlinx.coroutines.launch
import welderex.hub.AddDictationWordTask
import welderex.hub.AudioModule
import welderex.hub.AudioRecorder
import welderex.hub.DataBindingConfig
import welderex.hub.DialogHelper2
import welderex.hub.PermissionHelper
import welderex.hub.ToolbarViewModel

/**
 * The page for adding a word of one's own to a dictation lesson (extras "extra_lesson_id" and
 * "extra_parent_lesson_id"), opened from the add-word page's tips: a word, its meaning and a
 * recorded sound, saved by AddDictationWordTask, which closes the page once it posts loading true.
 */
class DictationAddCustomWordActivity : BaseBindingActivity() {
    private val viewModel: ToolbarViewModel by lazy {
        getViewModel(ToolbarViewModel::class.java)
    }
    private var recorder: AudioRecorder? = null
    private val audioPath: String by lazy {
        AudioModule.store.getDirPath(this, "record/") + "custom_word.mp3"
    }

    /**
     * Stops a recording still running when the page goes away, before the base teardown.
     */
    override fun onDestroy() {
        recorder?.stop()
        recorder = null
        super.onDestroy()
    }

    override fun getBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_dictation_add_word_custom, null)

    override fun initViews() {
        // The task reads the book lesson as title and the lesson as subtitle.
        viewModel.title = intent.getStringExtra("extra_parent_lesson_id")
        viewModel.subtitle = intent.getStringExtra("extra_lesson_id")
        viewModel.isLoading.observe(this) { if (it) finish() }
        val record = findViewById<TextView>(R.id.tv_custom_record)
        record.setOnClickListener {
            if (recorder == null) {
                // The recorder is created only inside the permission callback, so until that runs,
                // a tap leaves recorder null and the label unchanged.
                PermissionHelper.requester.requestPermissionInActivity(this, Manifest.permission.RECORD_AUDIO, 1002) {
                    recorder = AudioModule.store.getAudioRecorder(audioPath).apply { start() }
                    record.setText(R.string.dictation_custom_stop)
                }
            } else {
                recorder?.stop()
                recorder = null
                record.setText(R.string.dictation_custom_record)
            }
        }
        findViewById<TextView>(R.id.tv_custom_save).setOnClickListener {
            val word = findViewById<EditText>(R.id.et_custom_word).text.toString()
            // The empty-word check comes before authorization, so a user who is not authorized and
            // leaves the word blank sees the empty-word tip rather than the purchase dialog.
            if (word.isEmpty()) {
                showToast(R.string.dictation_add_word_empty_tips)
            } else if (!WelderexAppAuthApi.isAuthorize("2051072", false)) {
                DialogHelper2.showPurchaseDefault(this, 1110)
            } else {
                // Ends any running recording before saving, so the task gets the path with
                // recording stopped and the button reads record again.
                recorder?.stop()
                recorder = null
                record.setText(R.string.dictation_custom_record)
                val def = findViewById<EditText>(R.id.et_custom_def).text.toString()
                viewModel.viewModelScope.launch {
                    AddDictationWordTask(viewModel, word, def, audioPath).run(this)
                }
            }
        }
    }
}
