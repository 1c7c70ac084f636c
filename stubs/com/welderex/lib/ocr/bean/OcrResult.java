// Stand-in for the maker's SDK bean com.welderex.lib.ocr.bean.OcrResult (text recognized in a
// picture, not served by any registry).
package com.welderex.lib.ocr.bean;

import java.util.List;

public class OcrResult {
    private List<String> lines;

    public List<String> getLines() { return lines; }

    public void setLines(List<String> lines) { this.lines = lines; }
}
