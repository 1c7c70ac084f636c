package cn.telleto.android.digitize.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One word of a dictation task: the word, its pinyin, the lesson it comes from and its audio
 * (audio_url holds one address or several joined by ","), plus the result of the last round
 * (score) and the list-row flags the result screens use.
 */
public class DictationDetailInfo implements Serializable {
    private String word;
    private String pinyin;
    private List<String> pinyinList;
    private String task_id;
    private String lesson;
    private String audio_url;
    private int isword;
    private int score;
    private boolean isHead;
    private boolean isShow = true;
    private boolean isSelect;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public List<String> getPinyinList() {
        return pinyinList;
    }

    public void setPinyinList(List<String> pinyinList) {
        this.pinyinList = pinyinList;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public int getIsword() {
        return isword;
    }

    public void setIsword(int isword) {
        this.isword = isword;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isHead() {
        return isHead;
    }

    public void setHead(boolean isHead) {
        this.isHead = isHead;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /** The audio addresses in audio_url, empty ones left out. */
    public List<String> getAudioUrlList() {
        List<String> list = new ArrayList<>();
        if (audio_url != null) {
            for (String s : audio_url.split(",")) {
                if (!s.trim().isEmpty()) list.add(s.trim());
            }
        }
        return list;
    }
}
