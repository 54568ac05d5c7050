/*
 * Creates the ranking tutorial and badge preference helpers over one named preferences file and
 * can clear both. LocalPreferences must be usable as SharedPreferences, since it is passed
 * straight to both helpers.
 */
package com.drabenex.preguntados.ranking.infrastructure

import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.utils.preferences.LocalPreferences
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl

object RankingPreferencesFactory {

    private const val PREFERENCES_NAME = "new_ranking_preferences"

    @JvmStatic
    @JvmOverloads
    fun createTutorialPreferences(
        sharedPreferences: LocalPreferences = getPreferences()
    ): RankingTutorialSharedPreferences {
        return RankingTutorialSharedPreferences(sharedPreferences)
    }

    @JvmStatic
    @JvmOverloads
    fun createBadgePreferences(
        sharedPreferences: LocalPreferences = getPreferences()
    ): RankingBadgeSharedPreferences {
        return RankingBadgeSharedPreferences(sharedPreferences)
    }

    @JvmStatic
    fun cleanPreferences() {
        // One instance is shared, so both cleanups act on the same preferences object.
        val sharedPreferences = getPreferences()
        createTutorialPreferences(sharedPreferences).clean()
        createBadgePreferences(sharedPreferences).clean()
    }

    /**
     * Builds a new LocalPreferencesImpl on each call, using the app context from
     * AndroidComponentsFactory.
     */
    fun getPreferences(): LocalPreferences =
        LocalPreferencesImpl(AndroidComponentsFactory.provideContext(), PREFERENCES_NAME)
}
