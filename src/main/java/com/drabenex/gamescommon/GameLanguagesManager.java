/*
 * Keeps the list of available language codes, cached in memory and saved in preferences as one
 * semicolon-joined string.
 */
package com.drabenex.gamescommon;

import java.util.Arrays;
import java.util.List;

public class GameLanguagesManager {

    DrabenexGamesPreferences preferences;


    private List<String> availableLanguages = null;
    /**
     * Loads lazily. With no stored value it returns null and tries again on the next call. An
     * empty string gives an empty list. "en;fr;" splits into ["en", "fr"] because split drops the
     * trailing empty piece. The parsed list is fixed-size.
     */
    public List<String> getAvailableLanguages() {
        if (availableLanguages == null) {
            String lgList = preferences.getString("availableLanguages", null);
            if (lgList != null){
                availableLanguages = lgList.isEmpty() ? Arrays.<String>asList() : Arrays.asList(lgList.split(";"));
            }
        }
        return availableLanguages;
    }

    /**
     * Replaces the cache and writes each entry followed by ";", so ["en","fr"] is stored as
     * "en;fr;" and an empty list as "". The list must not be null.
     */
    public void setAvailableLanguages(List<String> _availableLanguages) {
        availableLanguages = _availableLanguages;
        String tmp = "";
        for (String lang: availableLanguages) {
            tmp += lang + ";";
        }
        preferences.putString("availableLanguages", tmp);
    }




}
