// Stand-in for the maker's SDK bean com.welderex.lib.ocr.bean.BatchTranslationResultInfo (the
// answer to a batch translation, not served by any registry): one entry per translated line,
// keyed by the line's index.
package com.welderex.lib.ocr.bean;

import java.util.List;

public class BatchTranslationResultInfo {
    private List<Item> translatedList;

    public List<Item> getTranslatedList() { return translatedList; }

    public void setTranslatedList(List<Item> translatedList) { this.translatedList = translatedList; }

    public static class Item {
        private String index;
        private String translated;

        public String getIndex() { return index; }

        public void setIndex(String index) { this.index = index; }

        public String getTranslated() { return translated; }

        public void setTranslated(String translated) { this.translated = translated; }
    }
}
