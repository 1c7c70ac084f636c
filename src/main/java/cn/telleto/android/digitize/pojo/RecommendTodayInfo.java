package cn.telleto.android.digitize.pojo;

/**
 * Today's recommended lesson of a course: the lesson (uwid) and its title, the course (dtype, id,
 * grant) and, for a broadcast course, whether it is live ("0" live now, "1" next broadcast at
 * liveTime, "2" every episode out).
 */
public class RecommendTodayInfo {
    private String uwid;
    private String title;
    private String live;
    private String liveTime;
    private String dtype;
    private String id;
    private String grant;

    public String getUwid() { return uwid; }
    public void setUwid(String uwid) { this.uwid = uwid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLive() { return live; }
    public void setLive(String live) { this.live = live; }
    public String getLiveTime() { return liveTime; }
    public void setLiveTime(String liveTime) { this.liveTime = liveTime; }
    public String getDtype() { return dtype; }
    public void setDtype(String dtype) { this.dtype = dtype; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getGrant() { return grant; }
    public void setGrant(String grant) { this.grant = grant; }
}
