package com.drabenex.preguntados.ranking.infrastructure

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.factory.AndroidComponentsFactory

object RankingPreferencesFactory {

    private const val PREFERENCES_NAME = "new_ranking_preferences"

    /**
     * Defaults to the shared ranking file; callers may pass another instance.
     */
    @JvmStatic
    @JvmOverloads
    fun createTutorialPreferences(
        sharedPreferences: SharedPreferences = getPreferences()
    ): RankingTutorialSharedPreferences {
        return RankingTutorialSharedPreferences(sharedPreferences)
    }

    @JvmStatic
    @JvmOverloads
    fun createBadgePreferences(
        sharedPreferences: SharedPreferences = getPreferences()
    ): RankingBadgeSharedPreferences {
        return RankingBadgeSharedPreferences(sharedPreferences)
    }

    @JvmStatic
    fun cleanPreferences() {
        // One instance for both cleaners, so both keys are removed from the same file.
        val sharedPreferences = getPreferences()
        createTutorialPreferences(sharedPreferences).clean()
        createBadgePreferences(sharedPreferences).clean()
    }

    fun getPreferences(): SharedPreferences =
        AndroidComponentsFactory.provideContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
}
