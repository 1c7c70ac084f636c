// Stand-in for the maker's SDK class com.welderex.framework.repo.media.MediaPlayerManager (not
// served by any registry): the app reads its log tag and its playback-error listener.
package com.welderex.framework.repo.media;

public class MediaPlayerManager {
    /** Told when playback fails. */
    public interface Listener {
        void onPlayError();
    }

    public Listener listener;

    public String getTag() {
        return getClass().getSimpleName();
    }
}
