package cn.telleto.android.digitize.pojo;

import com.welderex.framework.api.WelderexAppJsonApi;
import com.welderex.framework.repo.network.pojo.AppTranslationInfo;

import java.util.List;

/** Records of the sentence translation history (table_translation_participle_detail). */
public class DictDataRepo {

    /**
     * A word the translated sentence was split into: the dictionary entry [uwid] of [dtype] and
     * its sense; the indicator row above the word page shows [showKey].
     */
    public static class WordIndicatorInfo {
        private String uwid;
        private String dtype;
        private int posIndex;
        private int sense;
        private String parentUwid;
        private boolean phrases;
        private boolean select;
        private String showKey;

        public WordIndicatorInfo(String uwid, String dtype, int posIndex, int sense) {
            this.uwid = uwid;
            this.dtype = dtype;
            this.posIndex = posIndex;
            this.sense = sense;
        }

        public String getUwid() {
            return uwid;
        }

        public String getDtype() {
            return dtype;
        }

        public int getPosIndex() {
            return posIndex;
        }

        public int getSense() {
            return sense;
        }

        public String getParentUwid() {
            return parentUwid;
        }

        public void setParentUwid(String parentUwid) {
            this.parentUwid = parentUwid;
        }

        public boolean isPhrases() {
            return phrases;
        }

        public void setPhrases(boolean phrases) {
            this.phrases = phrases;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getShowKey() {
            return showKey;
        }

        public void setShowKey(String showKey) {
            this.showKey = showKey;
        }
    }

    /**
     * A stored sentence translation [tpdid]: the sentence [text], the translation reply as JSON
     * [transData], the words it was split into and the index of the last word shown.
     */
    public static class WordTranslationHistoryInfo {
        private final int tpdid;
        private final String text;
        private final String transData;
        private final List<WordIndicatorInfo> splitWords;
        private final int lastIndex;

        public WordTranslationHistoryInfo(int tpdid, String text, String transData,
                                          List<WordIndicatorInfo> splitWords, int lastIndex) {
            this.tpdid = tpdid;
            this.text = text;
            this.transData = transData;
            this.splitWords = splitWords;
            this.lastIndex = lastIndex;
        }

        public int getTpdid() {
            return tpdid;
        }

        public String getText() {
            return text;
        }

        public String getTransData() {
            return transData;
        }

        public List<WordIndicatorInfo> getSplitWords() {
            return splitWords;
        }

        public int getLastIndex() {
            return lastIndex;
        }

        /** The stored translation reply; null when none is stored or it can't be read. */
        public AppTranslationInfo convertToTranslationInfo() {
            if (transData == null || transData.isEmpty()) return null;
            try {
                return WelderexAppJsonApi.Companion.getMoshi().adapter(AppTranslationInfo.class).fromJson(transData);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
