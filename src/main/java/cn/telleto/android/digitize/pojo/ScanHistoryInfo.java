package cn.telleto.android.digitize.pojo;

/** One scanned book page in the scan history: its page number and when it was scanned (seconds). */
public class ScanHistoryInfo {
    private String page;
    private long time;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
