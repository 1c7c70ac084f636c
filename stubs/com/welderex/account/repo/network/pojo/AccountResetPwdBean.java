// Stand-in for the maker's SDK pojo com.welderex.account.repo.network.pojo.AccountResetPwdBean (not
// served by any registry): the server's answer to a password-reset check, with the token the new
// password is set with. Keeps a no-arg constructor (the project builds failure beans by reflection).
package com.welderex.account.repo.network.pojo;

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean;

public class AccountResetPwdBean extends AppBaseRequestBean {
    private String token;

    public AccountResetPwdBean() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
