// Stand-in for the maker's SDK pojo com.welderex.framework.repo.db.pojo.AppPromotionInfo (not
// served by any registry): one promotion (banner or pop-up) with its display conditions.
package com.welderex.framework.repo.db.pojo;

public class AppPromotionInfo {
    private String nid;
    private int type;
    private String banner_img;
    private String bannerFilePath;
    private Condition condition;

    /** When and how often the promotion applies. */
    public static class Condition {
        private String date_from;
        private String date_to;
        private int stopbuy;
        private int mainnid;

        public int getMainnid() {
            return mainnid;
        }

        public void setMainnid(int mainnid) {
            this.mainnid = mainnid;
        }

        public String getDate_from() {
            return date_from;
        }

        public void setDate_from(String date_from) {
            this.date_from = date_from;
        }

        public String getDate_to() {
            return date_to;
        }

        public void setDate_to(String date_to) {
            this.date_to = date_to;
        }

        public int getStopbuy() {
            return stopbuy;
        }

        public void setStopbuy(int stopbuy) {
            this.stopbuy = stopbuy;
        }
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public String getBannerFilePath() {
        return bannerFilePath;
    }

    public void setBannerFilePath(String bannerFilePath) {
        this.bannerFilePath = bannerFilePath;
    }

    public Condition getCondition() {
        return condition;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }
}
