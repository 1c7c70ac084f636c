// Stand-in for the maker's SDK pojo com.welderex.framework.repo.db.pojo.AppOrderInfo (not served by any registry): one order (grant) of a user; ettl is the end time in seconds (0: no end), status 3 means overdue.
package com.welderex.framework.repo.db.pojo;

public class AppOrderInfo {
    private String uid;
    private String grant;
    private String cert;
    private long ettl;
    private int status;
    private String create_time;
    private Boolean eperiod;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGrant() {
        return grant;
    }

    public void setGrant(String grant) {
        this.grant = grant;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public long getEttl() {
        return ettl;
    }

    public void setEttl(long ettl) {
        this.ettl = ettl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /** True for an experience-period (trial) order. */
    public Boolean getEperiod() {
        return eperiod;
    }

    public void setEperiod(Boolean eperiod) {
        this.eperiod = eperiod;
    }

    private String order_id;
    private String card;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
