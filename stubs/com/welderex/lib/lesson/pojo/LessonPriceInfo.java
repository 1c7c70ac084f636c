// Stand-in for the maker's SDK pojo com.welderex.lib.lesson.pojo.LessonPriceInfo (a lesson
// module's prices, parsed with Gson, not served by any registry): the fields the project reads.
package com.welderex.lib.lesson.pojo;

import java.util.List;

public class LessonPriceInfo {
    public String grant;
    public String price;
    public String vip_price;
    public String purchase_details;
    public List<QuantitySub> quantity_subs;

    public String getPrice() { return price; }

    public List<QuantitySub> getQuantity_subs() { return quantity_subs; }

    /** A price for a quantity of the module. */
    public static class QuantitySub {
        public String priceText;
        public String priceOriginalText;

        public String getPriceText() { return priceText; }

        public String getPriceOriginalText() { return priceOriginalText; }
    }
}
