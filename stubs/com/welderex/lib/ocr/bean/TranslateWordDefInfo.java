// Stand-in for the maker's SDK bean com.welderex.lib.ocr.bean.TranslateWordDefInfo (a dictionary
// definition shown in the OCR translation, not served by any registry).
package com.welderex.lib.ocr.bean;

public class TranslateWordDefInfo {
    private String word;
    private String definition;

    public String getWord() { return word; }

    public void setWord(String word) { this.word = word; }

    public String getDefinition() { return definition; }

    public void setDefinition(String definition) { this.definition = definition; }
}
