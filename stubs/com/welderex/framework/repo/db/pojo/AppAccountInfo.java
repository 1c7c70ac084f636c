// Stand-in for the maker's SDK pojo com.welderex.framework.repo.db.pojo.AppAccountInfo (not served by any registry): the signed-in account, with the fields the project reads.
package com.welderex.framework.repo.db.pojo;

public class AppAccountInfo {
    private String uid;
    private String auth;
    private String mobile;
    private String haspwd;
    private String name;
    private String nickname;
    private String username;
    private String iconUrl;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHaspwd() {
        return haspwd;
    }

    public void setHaspwd(String haspwd) {
        this.haspwd = haspwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /** The user's school grade, when the user gave one. */
    private String grade;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
