package cn.telleto.android.digitize.pojo;

/**
 * One entry of a word book as the lists show it: the uwid and folder (fid) of a row of
 * table_scb_word_new and the dictionary entry (word, phrase or sentence) stored for it.
 */
public class FavoriteSentence {
    private String uwid;
    private int fid;
    private DictWord sentence;

    public String getUwid() {
        return uwid;
    }

    public void setUwid(String uwid) {
        this.uwid = uwid;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public DictWord getSentence() {
        return sentence;
    }

    public void setSentence(DictWord sentence) {
        this.sentence = sentence;
    }
}
