/*
 * Lists the app's languages by display name and code, and builds a Locale from that code.
 */
package app.diary;

import java.util.Locale;

public enum AppLanguage {
    ENGLISH("English", "en"),
    VIETNAMESE("Tiếng việt", "vi");

    public String previewName;
    public String lang;

    AppLanguage(String previewName, String lang) {
        this.previewName = previewName;
        this.lang = lang;
    }

    public Locale getLocate() {
        // A code such as "en_US" splits into language and country parts.
        if (lang.contains("_")) {
            String[] parts = this.lang.split("_");
            return new Locale(parts[0], parts[1]);
        } else {
            return new Locale(this.lang);
        }
    }
}
