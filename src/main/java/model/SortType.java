/*
 * Three sort keys; ExportData pairs one of them with a direction.
 */
package model;

/**
 * What a diary list is ordered by: date, last update, or (TITLE) the id column.
 */
public enum SortType {
    DATE_CREATE, DATE_MODIFY, TITLE
}
