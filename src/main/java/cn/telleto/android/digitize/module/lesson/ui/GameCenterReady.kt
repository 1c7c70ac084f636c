package cn.telleto.android.digitize.module.lesson.ui

import androidx.lifecycle.ViewModelProvider
import welderex.hub.GameCenterViewModel

/** Runs [action] once the game center's module info is loaded (GameCenterViewModel.ready). */
fun StudyGameCenterActivity.observeReady(action: () -> Unit) {
    val vm = ViewModelProvider(this)[GameCenterViewModel::class.java]
    vm.ready.observe(this) { if (it == true) action() }
}
