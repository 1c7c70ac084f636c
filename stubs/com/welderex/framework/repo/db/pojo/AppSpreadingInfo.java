// Stand-in for the maker's SDK pojo com.welderex.framework.repo.db.pojo.AppSpreadingInfo (not served by any registry): another app offered in the app list.
package com.welderex.framework.repo.db.pojo;

public class AppSpreadingInfo {
    private String title;
    private String summary;
    private String icon;
    private String pkgname;
    private int downloadProgress;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPkgname() {
        return pkgname;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }
}
