/*
 * Ten constants fill all ten slots, with ordinals from HAPPY at 0 to CRY at 9.
 */
package model;

/**
 * Mood of an entry. name() is stored in the diary table and name().toLowerCase() names the icon
 * asset mood/<pack>/<mood>.png. At most ten constants (the mood pack rows have ten slots).
 */
public enum Mood {
    HAPPY, LOVE, EXCITED, COOL, NORMAL, CONFUSED, TIRED, SAD, ANGRY, CRY
}
