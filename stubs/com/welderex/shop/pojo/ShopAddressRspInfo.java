// Stand-in for the maker's SDK pojo com.welderex.shop.pojo.ShopAddressRspInfo (the server's answer
// to a change of the shop's delivery addresses, not served by any registry).
package com.welderex.shop.pojo;

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean;

public class ShopAddressRspInfo extends AppBaseRequestBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
