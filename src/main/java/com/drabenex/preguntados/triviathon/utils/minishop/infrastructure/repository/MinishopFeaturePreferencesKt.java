/*
 * Holds the preference keys for the mini shops and one process-wide FeaturePreferences instance
 * that the mini shop actions share.
 */
package com.drabenex.preguntados.triviathon.utils.minishop.infrastructure.repository;

import com.drabenex.preguntados.triviathon.utils.preferences.FeaturePreferences;
import com.drabenex.preguntados.triviathon.utils.preferences.InMemoryFeaturePreferences;

public final class MinishopFeaturePreferencesKt {

    public static final String MUST_SHOW_RIGHT_ANSWER_MINI_SHOP = "must_show_right_answer_mini_shop";
    public static final String SHOW_COINS_MINI_SHOP_KEY = "must_show_coins_mini_shop";

    /**
     * Created once when the class loads. Every caller of getMinishopFeaturePreferences gets this
     * same instance, so a flag written by one action is seen by the others.
     */
    private static final FeaturePreferences minishopFeaturePreferences = new InMemoryFeaturePreferences();

    public static final FeaturePreferences getMinishopFeaturePreferences() {
        return minishopFeaturePreferences;
    }
}
