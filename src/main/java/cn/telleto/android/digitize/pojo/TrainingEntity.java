package cn.telleto.android.digitize.pojo;

import java.util.List;

/**
 * One unit of a listening-writing training plan (dtype 146 fytx, 147 hfshyysc), read from the
 * plan's bundled JSON: the structure file holds {@link #sub_id} (units, each with its
 * {@link #sub_uwid} word ids or its own children), the description file maps an id to its title
 * ({@link #word}) and child count. The list screen fills in the study count and free flag.
 */
public class TrainingEntity {

    public String id;
    public String word;
    public List<TrainingEntity> sub_id;
    public List<String> sub_uwid;
    public int childrennum;

    /** Number of the unit's words that have a stored recording score. */
    public int hasStudyCount;
    /** Only the first unit of a plan is free. */
    public boolean free;
    public int childlocation;

    public boolean needOffline;
    public boolean hasInstall;
    public boolean isDowning;
    public boolean waitDownLoad;
    public int downloadProgress;

    public boolean isFree() {
        return free;
    }

    public List<String> getSub_uwid() {
        return sub_uwid;
    }
}
