/*
 * Has one constant, DIARY, whose ordinal is 0.
 */
package model;

/**
 * Kind of a deleted item; deleted_diary stores it by ordinal, so keep the order.
 */
public enum ItemType {
    DIARY
}
