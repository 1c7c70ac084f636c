/*
 * DictationTaskInfo is Serializable, and so is DictationDetailInfo, so a task and its body of
 * words can be written out as one object graph. Most members are plain accessors; two methods
 * derive values from the fields. initWorkState reads deadline, dictation_time and the server clock
 * to fill task_state, so it must run after those times are set and again whenever they change.
 * getRightPercentage is recomputed from right_count and wrong_count on each call.
 */
package cn.telleto.android.digitize.pojo;

import com.welderex.framework.api.WelderexAppEnvApi;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A dictation homework task: its header (title, lesson, times in seconds, who set it, the
 * group), its words (body) and the learner's progress on it (rounds done, right and wrong
 * counts, time of the first round).
 */
public class DictationTaskInfo implements Serializable {
    private String homework_id;
    private String title;
    private long start;
    /**
     * 0 means no deadline, and initWorkState treats it that way in both of its branches.
     */
    private long deadline;
    private String maker;
    private String from;
    private int word_quantity;
    private int phrase_quantity;
    private String task_from;
    private String group_id;
    /**
     * getBody returns this list itself, not a copy, so edits made through it change the task; it
     * is null until set.
     */
    private ArrayList<DictationDetailInfo> body;
    private String during;
    /**
     * Together with wrong_count, this is the only input to getRightPercentage.
     */
    private int right_count;
    private int wrong_count;
    private int dictation_count;
    /**
     * Same unit as deadline, since initWorkState compares the two directly; 0 means no round has
     * been done yet.
     */
    private long dictation_time;
    private String name;
    private String head;
    private boolean isCheck;
    /**
     * Holds only the value last stored; it follows the times only after initWorkState runs, and
     * setTask_state can overwrite it.
     */
    private int task_state;

    public String getHomework_id() {
        return homework_id;
    }

    public void setHomework_id(String homework_id) {
        this.homework_id = homework_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public String getMaker() {
        return maker;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getWord_quantity() {
        return word_quantity;
    }

    public void setWord_quantity(int word_quantity) {
        this.word_quantity = word_quantity;
    }

    public int getPhrase_quantity() {
        return phrase_quantity;
    }

    public void setPhrase_quantity(int phrase_quantity) {
        this.phrase_quantity = phrase_quantity;
    }

    public String getTask_from() {
        return task_from;
    }

    public void setTask_from(String task_from) {
        this.task_from = task_from;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public ArrayList<DictationDetailInfo> getBody() {
        return body;
    }

    public void setBody(ArrayList<DictationDetailInfo> body) {
        this.body = body;
    }

    public String getDuring() {
        return during;
    }

    public void setDuring(String during) {
        this.during = during;
    }

    public int getRight_count() {
        return right_count;
    }

    public void setRight_count(int right_count) {
        this.right_count = right_count;
    }

    public int getWrong_count() {
        return wrong_count;
    }

    public void setWrong_count(int wrong_count) {
        this.wrong_count = wrong_count;
    }

    public int getDictation_count() {
        return dictation_count;
    }

    public void setDictation_count(int dictation_count) {
        this.dictation_count = dictation_count;
    }

    public long getDictation_time() {
        return dictation_time;
    }

    public void setDictation_time(long dictation_time) {
        this.dictation_time = dictation_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public int getTask_state() {
        return task_state;
    }

    public void setTask_state(int task_state) {
        this.task_state = task_state;
    }

    /**
     * Sets task_state from the times: 0 not done yet, 1 not done in time (the deadline passed
     * before the first round, or there was none yet), 2 done in time. A deadline of 0 means none.
     */
    public void initWorkState() {
        // Integer division brings the server clock to the unit of deadline, e.g. 150,999 becomes
        // 150, dropping the remainder.
        long now = WelderexAppEnvApi.Companion.getServertime() / 1000L;
        if (dictation_time == 0L) {
            // Judged against now: deadline 100 and now 150 give 1, now 90 gives 0, and deadline 0
            // gives 0 whatever now is.
            task_state = (deadline > 0 && now > deadline) ? 1 : 0;
        } else {
            // Judged against the first round's time, not now: with deadline 100, dictation_time 90
            // gives 2 and 120 gives 1; deadline 0 always gives 2.
            task_state = (deadline != 0L && dictation_time > deadline) ? 1 : 2;
        }
    }

    /** Right answers as a percentage of all answers, 0 when there are none. */
    public float getRightPercentage() {
        // The sum is an int; multiplying by 100f then moves the division into float, e.g. 3 right
        // and 1 wrong give 300 / 4 = 75.0.
        int total = right_count + wrong_count;
        // Without the zero check, 0 * 100f / 0 would give NaN rather than 0.
        return total == 0 ? 0f : right_count * 100f / total;
    }
}
