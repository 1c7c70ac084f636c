// Stand-in for the maker's SDK bean com.welderex.lib.ocr.bean.AiTranslationInfo (a saved AI
// translation, not served by any registry): who saved it, for which app, the text and its
// translation.
package com.welderex.lib.ocr.bean;

public class AiTranslationInfo {
    private String uid;
    private String atype;
    private String content;
    private String translation;

    public AiTranslationInfo() {
    }

    public AiTranslationInfo(String uid, String atype, String content, String translation) {
        this.uid = uid;
        this.atype = atype;
        this.content = content;
        this.translation = translation;
    }

    public String getUid() { return uid; }

    public void setUid(String uid) { this.uid = uid; }

    public String getAtype() { return atype; }

    public void setAtype(String atype) { this.atype = atype; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getTranslation() { return translation; }

    public void setTranslation(String translation) { this.translation = translation; }
}
