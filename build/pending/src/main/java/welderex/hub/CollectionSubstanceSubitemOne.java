package welderex.hub;

import cn.telleto.android.digitize.pojo.FavoriteSentence;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/** One favorite of a favorites list, at its 1-based position in the whole list. */
public class CollectionSubstanceSubitemOne implements MultiItemEntity {

    public static final int CONTENT_TYPE = 1;

    public FavoriteSentence sentence;
    private int position;

    public CollectionSubstanceSubitemOne(FavoriteSentence sentence) {
        this.sentence = sentence;
    }

    public FavoriteSentence getSentence() {
        return sentence;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getItemType() {
        return CONTENT_TYPE;
    }
}
