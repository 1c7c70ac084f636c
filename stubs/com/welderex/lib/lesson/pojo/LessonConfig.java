// Stand-in for the maker's SDK pojo com.welderex.lib.lesson.pojo.LessonConfig (how the lesson
// module opens a lesson: grants, prices, activation, not served by any registry). Java, so callers
// may use both isFree() and the isFree property, as the project's files do.
package com.welderex.lib.lesson.pojo;

import java.util.ArrayList;
import java.util.List;

public class LessonConfig {
    private boolean needJoinToStudy;
    private boolean needActivate;
    private boolean freeDownload;
    private boolean free;
    private boolean vipGrant;
    private String goodIds;
    private String cdb;
    private String price;
    private String vipPrice;
    private String purchase_details;
    private String realGrant;
    private ArrayList<String> freeList;
    private List<String> extraVipGrant;

    public boolean isNeedJoinToStudy() { return needJoinToStudy; }

    public void setNeedJoinToStudy(boolean value) { needJoinToStudy = value; }

    public boolean isNeedActivate() { return needActivate; }

    public void setNeedActivate(boolean value) { needActivate = value; }

    public boolean isFreeDownload() { return freeDownload; }

    public void setFreeDownload(boolean value) { freeDownload = value; }

    public boolean isFree() { return free; }

    public void setFree(boolean value) { free = value; }

    public boolean isVipGrant() { return vipGrant; }

    public void setVipGrant(boolean value) { vipGrant = value; }

    public String getGoodIds() { return goodIds; }

    public void setGoodIds(String value) { goodIds = value; }

    public String getCdb() { return cdb; }

    public void setCdb(String value) { cdb = value; }

    public String getPrice() { return price; }

    public void setPrice(String value) { price = value; }

    public String getVipPrice() { return vipPrice; }

    public void setVipPrice(String value) { vipPrice = value; }

    public String getPurchase_details() { return purchase_details; }

    public void setPurchase_details(String value) { purchase_details = value; }

    /** The grant the lesson is opened under. */
    public String getRealGrant() { return realGrant; }

    public void setRealGrant(String value) { realGrant = value; }

    /** Ids of the lessons that are free. */
    public ArrayList<String> getFree() { return freeList; }

    public void setFree(ArrayList<String> value) { freeList = value; }

    /** Further VIP grants any of which opens the lesson. */
    public List<String> getExtraVipGrant() { return extraVipGrant; }

    public void setExtraVipGrant(List<String> value) { extraVipGrant = value; }
}
