// Stand-in for the maker's SDK class com.welderex.framework.repo.media.VideoPlayer (not served by
// any registry): a plain stand-in for the maker's video player (no video engine here) holding the
// listener the app's player callbacks notify.
package com.welderex.framework.repo.media;

public class VideoPlayer {
    /** Told when the first video frame is drawn. */
    public interface RenderListener {
        void notifyStarted();
    }

    public RenderListener renderingListener;

    public String logTag() {
        return getClass().getSimpleName();
    }
}
