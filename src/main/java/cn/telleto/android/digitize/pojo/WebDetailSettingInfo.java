package cn.telleto.android.digitize.pojo;

/**
 * Display settings of the word/lesson web pages, kept as JSON in a preference and sent to the
 * page by settingDone(): font size, colour style, whether Chinese is shown and the tab order.
 */
public class WebDetailSettingInfo {
    private int fontSize = 10;
    private int style;
    private boolean showChinese = true;
    private String tabList;

    public int getFontSize() { return fontSize; }

    public void setFontSize(int fontSize) { this.fontSize = fontSize; }

    public int getStyle() { return style; }

    public void setStyle(int style) { this.style = style; }

    public boolean isShowChinese() { return showChinese; }

    public void setShowChinese(boolean showChinese) { this.showChinese = showChinese; }

    public String getTabList() { return tabList; }

    public void setTabList(String tabList) { this.tabList = tabList; }
}
