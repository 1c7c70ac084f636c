/*
 * Bridges player callbacks to an owner object. Rendering start is logged and passed to the owner's
 * render listener, and info events are logged and fanned out to its MediaPlayerListener list. The
 * owner is cast to VideoPlayer in onRenderingStart and to PlayerOwner in onInfo, so each callback
 * throws ClassCastException if the owner is not that type.
 */
package welderex.hub;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.framework.repo.media.VideoPlayer;
import com.welderex.log.api.WelderexLogApi;

import java.util.ArrayList;

public final class PlayerEventListener implements IPlayer.OnRenderingStartListener, IPlayer.OnInfoListener {

    public final Object owner;

    public PlayerEventListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onRenderingStart(){
        VideoPlayer player = (VideoPlayer) this.owner;

        WelderexLogApi.INSTANCE.debug(player.logTag(),  "onRenderingStart()");

        VideoPlayer.RenderListener listener = player.renderingListener;
        if (listener != null) {
            listener.notifyStarted();
        }
    }

    @Override
    public void onInfo(InfoBean bean) {
        PlayerOwner player = (PlayerOwner) this.owner;

        WelderexLogApi.INSTANCE.info(player.logTag(),  "onInfo() code=" + bean.getCode());
        // AutoPlayStart calls onPrepared on every listener; a null list means nobody is notified.
        if (bean.getCode() == InfoCode.AutoPlayStart) {

            ArrayList<MediaPlayerListener> listeners;
            if ((listeners = player.listeners) == null ) { return; }

            for ( MediaPlayerListener listener: listeners ) { listener.onPrepared(); }

        } else if (bean.getCode() == InfoCode.CurrentPosition) {

            // The extra value is divided by 1000 with truncation, so 65432 gives 65, and that
            // number goes to onBufferingUpdate.
            int position = (int) (bean.getExtraValue() / 1000);

            ArrayList<MediaPlayerListener> listeners;
            if ((listeners = player.listeners) == null ) { return; }

            for ( MediaPlayerListener listener: listeners ) {

                WelderexLogApi.INSTANCE.info(player.logTag(),  ("updateProgress() position=" + position) );
                WelderexAppEnvApi.Companion.secondToTime(position);

                listener.onBufferingUpdate(position);
            }

        }
    }

 }
