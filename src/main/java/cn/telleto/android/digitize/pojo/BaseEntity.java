/*
 * A plain holder with one private field and one getter/setter pair per field. It does no parsing
 * or checking, so whatever the parser sets is returned unchanged. The list and JSON getters hand
 * out the stored references, so changes made through their results show in the entity.
 */
package cn.telleto.android.digitize.pojo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One node of a lesson structure or description file, as parsed by LessonWebLoader.parseEntity:
 * its ids, its children (sub_id entries are JSON texts, sub_uwid plain ids), texts and the
 * "special" object holding practicename and notes.
 */
public class BaseEntity {
    private String parent_id;
    private ArrayList<String> sub_id;
    private ArrayList<String> sub_uwid;
    /**
     * sub_word is a single string, unlike the two child lists above it.
     */
    private String sub_word;
    /**
     * Stays -1 until set, which sets it apart from a real count of 0.
     */
    private int childrennum = -1;
    /**
     * Also -1 until set.
     */
    private int type = -1;
    private String title;
    private String word;
    private String info;
    private String id;
    /**
     * Every object field, the JSON ones included, stays null until its setter is called.
     */
    private JSONArray otherInfo;
    private String root;
    private JSONArray attach;
    private JSONObject specialObject;

    public String getParent_id() { return parent_id; }

    public void setParent_id(String parent_id) { this.parent_id = parent_id; }

    public ArrayList<String> getSub_id() { return sub_id; }

    public void setSub_id(ArrayList<String> sub_id) { this.sub_id = sub_id; }

    public ArrayList<String> getSub_uwid() { return sub_uwid; }

    public void setSub_uwid(ArrayList<String> sub_uwid) { this.sub_uwid = sub_uwid; }

    public String getSub_word() { return sub_word; }

    public void setSub_word(String sub_word) { this.sub_word = sub_word; }

    public int getChildrennum() { return childrennum; }

    public void setChildrennum(int childrennum) { this.childrennum = childrennum; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getWord() { return word; }

    public void setWord(String word) { this.word = word; }

    public String getInfo() { return info; }

    public void setInfo(String info) { this.info = info; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public JSONArray getOtherInfo() { return otherInfo; }

    public void setOtherInfo(JSONArray otherInfo) { this.otherInfo = otherInfo; }

    public String getRoot() { return root; }

    public void setRoot(String root) { this.root = root; }

    public JSONArray getAttach() { return attach; }

    public void setAttach(JSONArray attach) { this.attach = attach; }

    public JSONObject getSpecialObject() { return specialObject; }

    public void setSpecialObject(JSONObject specialObject) { this.specialObject = specialObject; }
}
