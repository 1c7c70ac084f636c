package welderex.hub;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A group title of a favorites list (a letter or a date) holding its items and their count. */
public class CollectionSubstanceSubitemTitle extends AbstractExpandableItem<CollectionSubstanceSubitemOne>
        implements MultiItemEntity {

    public static final int ITEM_TITLE = 0;

    public String title;
    private String count;

    public CollectionSubstanceSubitemTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return ITEM_TITLE;
    }
}
