package cn.telleto.android.digitize.module.sceneimage.vm

import welderex.hub.BaseViewModel

/** View model of the scene-image screens; [TAG] is their log tag. */
class SceneImageViewModel : BaseViewModel() {
    companion object {
        const val TAG = "SceneImageViewModel"
    }
}
