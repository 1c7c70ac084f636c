// Stand-in for the maker's SDK pojo com.welderex.framework.repo.network.pojo.GenCouponBean (not served by any registry): a coupon to generate for a grant.
package com.welderex.framework.repo.network.pojo;

public class GenCouponBean {
    private String grant;
    private Boolean unlimited;
    private int quantity;
    private String appcoupon;
    private String couponname;
    private String purchasemsg;
    private String price;
    private String applyall;
    private java.util.List<GenCouponBean> applylist;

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

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public String getPurchasemsg() {
        return purchasemsg;
    }

    public void setPurchasemsg(String purchasemsg) {
        this.purchasemsg = purchasemsg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /** "1" when the coupon applies to every option; otherwise only to those in [applylist]. */
    public String getApplyall() {
        return applyall;
    }

    public void setApplyall(String applyall) {
        this.applyall = applyall;
    }

    public java.util.List<GenCouponBean> getApplylist() {
        return applylist;
    }

    public void setApplylist(java.util.List<GenCouponBean> applylist) {
        this.applylist = applylist;
    }
}
