/*
 * Holds a sort choice, the SortType to order by and whether the order is ascending; only asc has a
 * setter.
 */
package model;

/**
 * A sort choice: what to order by and the direction.
 */
public class ExportData {
    public SortType sortType;
    public boolean asc;

    public ExportData(SortType sortType, boolean asc) {
        this.sortType = sortType;
        this.asc = asc;
    }

    public SortType getSortType() {
        return sortType;
    }

    public boolean isAsc() {
        return asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }
}
