// Stand-in for the maker's SDK pojo com.welderex.framework.repo.network.pojo.AppTranslationDescInfo (not served by any registry): the reply to a translation request: the url of the result and the detected language.
package com.welderex.framework.repo.network.pojo;

public class AppTranslationDescInfo extends AppBaseRequestBean {
    private String url;
    private String lang;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
