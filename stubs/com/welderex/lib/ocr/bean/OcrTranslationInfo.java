// Stand-in for the maker's SDK bean com.welderex.lib.ocr.bean.OcrTranslationInfo (a photo in the
// OCR history, not served by any registry): the fields the project reads. Java, so callers may use
// both getChecked() and the checked property.
package com.welderex.lib.ocr.bean;

public class OcrTranslationInfo {
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_IMAGE = 1;

    private String path;
    private Integer itemType = TYPE_IMAGE;
    private boolean checked;

    public OcrTranslationInfo() {
    }

    public OcrTranslationInfo(String path, Integer itemType) {
        this.path = path;
        this.itemType = itemType;
    }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public Integer getItemType() { return itemType; }

    public void setItemType(Integer itemType) { this.itemType = itemType; }

    public boolean getChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }
}
