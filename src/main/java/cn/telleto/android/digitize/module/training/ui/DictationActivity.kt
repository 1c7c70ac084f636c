package cn.telleto.android.digitize.module.training.ui

/** The training section's dictation screen (听写主页) is [FytxDictationMainActivity]. */
typealias DictationActivity = FytxDictationMainActivity
