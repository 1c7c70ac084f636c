// Stand-in for the maker's SDK pojo com.welderex.framework.repo.network.pojo.UploadRequestBean (not served by any registry): the reply to a file upload, the stored file's url.
package com.welderex.framework.repo.network.pojo;

public class UploadRequestBean extends AppBaseRequestBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
