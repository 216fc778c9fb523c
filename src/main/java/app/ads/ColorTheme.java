/*
 * Fixed list of selectable colour themes, each pairing a theme style resource with a lock flag, a
 * preview colour string and a ThemeData of preview-page colours; callers read the public final
 * fields directly.
 */
package app.ads;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

/**
 * The colour themes the user can pick. themeId is the style applied with setTheme (stored as
 * prefThemeId); isLock marks the premium ones; previewColor and data colour the theme list and the
 * preview pages ("#RRGGBB"). PINK is the default theme (AppTheme).
 */
public enum ColorTheme {
    /**
     * Of the six, PURPLE, ORANGE and DARK have isLock true; in every entry previewColor repeats
     * the ThemeData toolbar colour.
     */
    PINK(R.style.AppTheme_Pink, false, "#E91E63", new ThemeData("#FFFFFF", "#E91E63", "#FFFFFF", "#E91E63", "#E91E63", "#FFFFFF")),
    BLUE(R.style.AppTheme_Blue, false, "#1E88E5", new ThemeData("#FFFFFF", "#1E88E5", "#FFFFFF", "#1E88E5", "#1E88E5", "#FFFFFF")),
    GREEN(R.style.AppTheme_Green, false, "#43A047", new ThemeData("#FFFFFF", "#43A047", "#FFFFFF", "#43A047", "#43A047", "#FFFFFF")),
    PURPLE(R.style.AppTheme_Purple, true, "#8E24AA", new ThemeData("#FFFFFF", "#8E24AA", "#FFFFFF", "#8E24AA", "#8E24AA", "#FFFFFF")),
    ORANGE(R.style.AppTheme_Orange, true, "#FB8C00", new ThemeData("#FFFFFF", "#FB8C00", "#FFFFFF", "#FB8C00", "#FB8C00", "#FFFFFF")),
    /**
     * DARK is the only entry whose card colour is not #FFFFFF.
     */
    DARK(R.style.AppTheme_Dark, true, "#37474F", new ThemeData("#ECEFF1", "#37474F", "#FFFFFF", "#37474F", "#37474F", "#FFFFFF"));

    public final int themeId;
    public final boolean isLock;
    public final String previewColor;
    public final ThemeData data;

    ColorTheme(int themeId, boolean isLock, String previewColor, ThemeData data) {
        this.themeId = themeId;
        this.isLock = isLock;
        this.previewColor = previewColor;
        this.data = data;
    }

    /** The colours of a theme's preview page. */
    public static final class ThemeData {
        public final String cardColor;
        public final String toolbarColor;
        public final String toolbarTextColor;
        public final String accentColor;
        public final String fabColor;
        public final String fabIconColor;

        /**
         * All six parameters are Strings, so the order card, toolbar, toolbar text, accent, fab,
         * fab icon must be kept: swapped arguments still compile and silently recolour the wrong
         * part.
         */
        public ThemeData(String cardColor, String toolbarColor, String toolbarTextColor, String accentColor,
                String fabColor, String fabIconColor) {
            this.cardColor = cardColor;
            this.toolbarColor = toolbarColor;
            this.toolbarTextColor = toolbarTextColor;
            this.accentColor = accentColor;
            this.fabColor = fabColor;
            this.fabIconColor = fabIconColor;
        }
    }
}
