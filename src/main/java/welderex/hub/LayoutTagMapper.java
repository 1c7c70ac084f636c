package welderex.hub;

import java.util.HashMap;

/**
 * Fills the tag-to-layout map of the app's DataBinderMapperImpl four layouts at a time. The first
 * layout id comes before the map; the other arguments alternate tag, id.
 */
public final class LayoutTagMapper {
    private LayoutTagMapper() {
    }

    public static void putAll(int layoutId0, HashMap<String, Integer> layoutTags, String tag0,
            int layoutId1, String tag1, int layoutId2, String tag2, int layoutId3, String tag3) {
        layoutTags.put(tag0, layoutId0);
        layoutTags.put(tag1, layoutId1);
        layoutTags.put(tag2, layoutId2);
        layoutTags.put(tag3, layoutId3);
    }
}
