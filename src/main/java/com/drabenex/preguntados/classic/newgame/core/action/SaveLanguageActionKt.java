/*
 * Holds the shared preferences file name and key used to store the last played language.
 */
package com.drabenex.preguntados.classic.newgame.core.action;

public final class SaveLanguageActionKt {
    private static final String KEY_LAST_PLAYED_LANG = "selected_flag_item_tag";
    private static final String PREFS_LAST_PLAYED_LANG = "last_played_language";
}
