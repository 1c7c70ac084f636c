// Stand-in for the maker's SDK pojo com.welderex.framework.repo.network.pojo.GenCouponBean (not served by any registry): a coupon to generate for a grant.
package com.welderex.framework.repo.network.pojo;

public class GenCouponBean {
    private String grant;
    private Boolean unlimited;
    private int quantity;
    private String appcoupon;

    public String getGrant() {
        return grant;
    }

    public void setGrant(String grant) {
        this.grant = grant;
    }

    public Boolean getUnlimited() {
        return unlimited;
    }

    public void setUnlimited(Boolean unlimited) {
        this.unlimited = unlimited;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getAppcoupon() {
        return appcoupon;
    }

    public void setAppcoupon(String appcoupon) {
        this.appcoupon = appcoupon;
    }
}
