/*
 * Serves as one callback object for three listener interfaces. target holds the object it acts on,
 * and kind picks the branch where one interface has two uses. A translation failure notifies a
 * PhotoHmsTranslationActivity target. Tab configuration builds a centred TextView label from a
 * HomeMainLessonFragment's title array. Player errors are logged and forwarded either to a
 * MediaPlayerManager's single listener (kind 1) or to every listener of a PlayerController (any
 * other kind). Each method casts target to its own type, so target must match the interface the
 * instance is registered for.
 */
package welderex.hub;

import android.widget.FrameLayout;
import android.widget.TextView;

import cn.telleto.android.digitize.module.home.study.HomeMainLessonFragment;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.hmf.tasks.OnFailureListener;
import com.welderex.framework.repo.media.MediaPlayerManager;
import com.welderex.lib.ocr.PhotoHmsTranslationActivity;
import com.welderex.log.api.WelderexLogApi;

import java.util.ArrayList;

public final class EventRouter implements TabLayoutMediator.TabConfigurationStrategy, IPlayer.OnErrorListener, OnFailureListener {

    public final int kind;
    public final Object target;

    public EventRouter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFailure(Exception exc) {
        PhotoHmsTranslationActivity photoHmsTranslationActivity = (PhotoHmsTranslationActivity) this.target;
        Intrinsics.checkNotNullParameter(photoHmsTranslationActivity, "this$0");
        Intrinsics.checkNotNullParameter(exc, "it");
        photoHmsTranslationActivity.onTranslationFailed();
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        HomeMainLessonFragment homeMainLessonFragment = (HomeMainLessonFragment) this.target;
        TextView textView = new TextView(homeMainLessonFragment.requireContext());
        // Gravity 17 is Gravity.CENTER, that is CENTER_HORIZONTAL (1) combined with
        // CENTER_VERTICAL (16).
        textView.setGravity(17);
        // -2 is LayoutParams.WRAP_CONTENT, so the label sizes itself to its text in both
        // directions.
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        Object titles = homeMainLessonFragment.titlesDelegate.getValue();
        // The tab position indexes the titles array directly, so there must be at least as many
        // titles as tabs.
        textView.setText(((String[]) titles)[i]);
        tab.setCustomView(textView);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        switch (this.kind) {
            case 1: {
                MediaPlayerManager mediaPlayerManager = (MediaPlayerManager) this.target;
                WelderexLogApi.INSTANCE.debug(mediaPlayerManager.getTag(), "onError() msg=" + errorInfo.getMsg() + " code=" + errorInfo.getCode());
                MediaPlayerManager.Listener listener = mediaPlayerManager.listener;
                // Without a registered listener, the error is only logged.
                if (listener != null) {
                    errorInfo.getMsg();
                    listener.onPlayError();
                }
                break;
            }
            default: {
                PlayerController playerController = (PlayerController) this.target;
                WelderexLogApi.INSTANCE.info(playerController.getTag(),
                        "onError() msg=" + errorInfo.getMsg() + " error code=" + errorInfo.getCode());
                ArrayList<PlayerListener> listeners = playerController.listeners;
                // A null listener list skips notification, though the error has already been
                // logged above.
                if (listeners != null) {
                    for (PlayerListener playerListener : listeners) {
                        errorInfo.getMsg();
                        playerListener.onPlayError();
                    }
                }
                break;
            }
        }
    }
}
