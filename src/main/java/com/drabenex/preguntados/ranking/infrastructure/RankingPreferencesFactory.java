/*
 * Builds the badge and tutorial preference wrappers. Each one sits on a new LocalPreferencesImpl
 * opened with the provided context and the same store name, so both wrappers address the same
 * named store.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

public final class RankingPreferencesFactory {

    private static final String PREFERENCES_NAME = "new_ranking_preferences";

    public static final RankingPreferencesFactory INSTANCE = new RankingPreferencesFactory();

    private RankingPreferencesFactory() {
    }

    /**
     * Creates a new object on every call; no instance is cached between wrappers.
     */
    private LocalPreferencesImpl createPreferences() {
        Context context = AndroidComponentsFactory.provideContext();
        return new LocalPreferencesImpl(context, PREFERENCES_NAME);
    }

    public final RankingBadgeSharedPreferences createBadgePreferences() {
        return new RankingBadgeSharedPreferences(createPreferences());
    }

    public final RankingTutorialSharedPreferences createTutorialPreferences() {
        return new RankingTutorialSharedPreferences(createPreferences());
    }
}
