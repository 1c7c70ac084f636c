package cn.telleto.android.digitize.pojo;

/**
 * A collected word: a row of table_scb_word_new (uwid, modify_time, state; state 3 = deleted
 * locally), its familiarity level from table_familiar (1 = new ... 4 = mastered) and the
 * dictionary entry shown for it (insideData).
 */
public class FavoriteWord {
    private String uwid;
    private long modify_time;
    private int state;
    private int familiar;
    private DictWord insideData;

    public String getUwid() {
        return uwid;
    }

    public void setUwid(String uwid) {
        this.uwid = uwid;
    }

    public long getModify_time() {
        return modify_time;
    }

    public void setModify_time(long modify_time) {
        this.modify_time = modify_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getFamiliar() {
        return familiar;
    }

    public void setFamiliar(int familiar) {
        this.familiar = familiar;
    }

    public DictWord getInsideData() {
        return insideData;
    }

    public void setInsideData(DictWord insideData) {
        this.insideData = insideData;
    }
}
