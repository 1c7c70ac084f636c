// Stand-in for the maker's SDK pojo com.welderex.framework.repo.network.pojo.AppTtsInfo (not served by any registry): a text-to-speech reply, the path of the audio.
package com.welderex.framework.repo.network.pojo;

public class AppTtsInfo extends AppBaseRequestBean {
    private String audioTtsPath;

    public String getAudioTtsPath() {
        return audioTtsPath;
    }

    public void setAudioTtsPath(String audioTtsPath) {
        this.audioTtsPath = audioTtsPath;
    }
}
