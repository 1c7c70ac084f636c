// Stand-in for the maker's SDK pojo com.welderex.framework.repo.network.pojo.AppTranslationInfo
// (not served by any registry): a translation result (target text, source language and the words
// the text splits into), Parcelable so pages can pass it in their arguments.
package com.welderex.framework.repo.network.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AppTranslationInfo extends AppBaseRequestBean implements Parcelable {
    private TranslationData data;

    /** One word of the split text. */
    public static class SplitInfo {
        private String word;
        private String pos;
        private String uwid;
        private boolean isPhrases;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public String getUwid() {
            return uwid;
        }

        public void setUwid(String uwid) {
            this.uwid = uwid;
        }

        public boolean isPhrases() {
            return isPhrases;
        }

        public void setPhrases(boolean phrases) {
            isPhrases = phrases;
        }
    }

    public static class TranslationData {
        private String targetText;
        private String source;
        private List<SplitInfo> splitlist;

        public String getTargetText() {
            return targetText;
        }

        public void setTargetText(String targetText) {
            this.targetText = targetText;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public List<SplitInfo> getSplitlist() {
            return splitlist;
        }

        public void setSplitlist(List<SplitInfo> splitlist) {
            this.splitlist = splitlist;
        }
    }

    public AppTranslationInfo() {
    }

    protected AppTranslationInfo(Parcel in) {
        setState(in.readInt());
        setMsg(in.readString());
        setServertime(in.readString());
        if (in.readInt() == 1) {
            data = new TranslationData();
            data.targetText = in.readString();
            data.source = in.readString();
            int size = in.readInt();
            if (size >= 0) {
                data.splitlist = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    SplitInfo split = new SplitInfo();
                    split.word = in.readString();
                    split.pos = in.readString();
                    split.uwid = in.readString();
                    split.isPhrases = in.readInt() == 1;
                    data.splitlist.add(split);
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getState());
        dest.writeString(getMsg());
        dest.writeString(getServertime());
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
            dest.writeString(data.targetText);
            dest.writeString(data.source);
            dest.writeInt(data.splitlist == null ? -1 : data.splitlist.size());
            if (data.splitlist != null) {
                for (SplitInfo split : data.splitlist) {
                    dest.writeString(split.word);
                    dest.writeString(split.pos);
                    dest.writeString(split.uwid);
                    dest.writeInt(split.isPhrases ? 1 : 0);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppTranslationInfo> CREATOR = new Creator<AppTranslationInfo>() {
        @Override
        public AppTranslationInfo createFromParcel(Parcel in) {
            return new AppTranslationInfo(in);
        }

        @Override
        public AppTranslationInfo[] newArray(int size) {
            return new AppTranslationInfo[size];
        }
    };

    public TranslationData getData() {
        return data;
    }

    public void setData(TranslationData data) {
        this.data = data;
    }
}
