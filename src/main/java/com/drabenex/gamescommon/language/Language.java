package com.drabenex.gamescommon.language;

/**
 * A language the games are played in. Its code is its name ("EN", "PT_BR"); get matches a code
 * ignoring case, so a Locale's "en" gives EN.
 */
public enum Language {
    AR, CA, DE, EN, EN_UK, ES, FR, IT, JA, NL, PT, PT_BR, RU;

    public static final Language DEFAULT_LANGUAGE = EN;

    /**
     * The language of that code, or null when there is none (null code included).
     */
    public static Language get(String code) {
        return get(code, false);
    }

    /**
     * The language of that code; an unknown code gives DEFAULT_LANGUAGE when useDefault is set,
     * null otherwise.
     */
    public static Language get(String code, boolean useDefault) {
        if (code != null) {
            for (Language language : values()) {
                if (language.name().equalsIgnoreCase(code)) {
                    return language;
                }
            }
        }
        return useDefault ? DEFAULT_LANGUAGE : null;
    }
}
