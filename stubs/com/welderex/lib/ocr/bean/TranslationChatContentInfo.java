// Stand-in for the maker's SDK bean com.welderex.lib.ocr.bean.TranslationChatContentInfo (a line
// of the voice-translation chat, not served by any registry): the text and its translation.
package com.welderex.lib.ocr.bean;

public class TranslationChatContentInfo {
    private String content;
    private String translation;

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getTranslation() { return translation; }

    public void setTranslation(String translation) { this.translation = translation; }
}
