// Stand-in for the maker's SDK pojo com.welderex.framework.repo.network.pojo.AppBaseRequestBean
// (not served by any registry): the common fields of a server reply (state 1 = success, -1 = no
// network), the parent of the app's reply beans.
package com.welderex.framework.repo.network.pojo;

public class AppBaseRequestBean {
    private int state;
    private String msg;
    private String servertime;

    public AppBaseRequestBean() {
    }

    public AppBaseRequestBean(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** True when the server answered with state 1. */
    public boolean isSuccess() {
        return state == 1;
    }

    public String getServertime() {
        return servertime;
    }

    public void setServertime(String servertime) {
        this.servertime = servertime;
    }
}
