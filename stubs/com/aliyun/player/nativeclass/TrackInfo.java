// Stand-in for the Aliyun player SDK (com.aliyun.player / com.aliyun.downloader, not served by any registry): a media track.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public int index;
    public String description;

    public int getIndex() {
        return index;
    }

    public String getDescription() {
        return description;
    }
}
