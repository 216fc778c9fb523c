package model;

/**
 * The export screen's date ranges, with the label each row shows. DiaryCallable picks the bounds
 * by constant, so keep them in this order.
 */
public enum DateRangeItem {
    LAST_7("Last 7 days"),
    LAST_30("Last 30 days"),
    LAST_WEEK("Last week"),
    LAST_MONTH("Last month"),
    CUSTOM("Custom"),
    ALL("All");

    public final String title;

    DateRangeItem(String title) {
        this.title = title;
    }
}
