// Stand-in for the maker's SDK pojo com.welderex.framework.repo.network.pojo.UploadRequestBean (not served by any registry): the reply to a file upload, the stored file's url.
package com.welderex.framework.repo.network.pojo;

public class UploadRequestBean extends AppBaseRequestBean {
    private String url;
    private String servertime;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The server's time when it answered, in seconds (sent with a failed state). */
    public String getServertime() {
        return servertime;
    }

    public void setServertime(String servertime) {
        this.servertime = servertime;
    }
}
