/*
 * Reports game-mode button taps to EventsNotifier as legacy game-mode click events. Each public
 * method picks a Feature.Type and passes it to notifyLegacyGameMode along with a
 * competition-availability flag. notifyLegacyGameMode turns the enum name into the lowercase
 * feature string that is sent.
 */
package com.drabenex.preguntados.features.infrastructure

import com.drabenex.dashboard.domain.service.EventsNotifier
import com.drabenex.preguntados.features.core.domain.Feature
import com.drabenex.preguntados.features.core.domain.Feature.Type.*
import java.util.Locale

open class GameModeButtonNotifier(private val eventsNotifier: EventsNotifier) {

    /**
     * Classic mode sends a literal name and a false flag, and does not go through the Feature.Type
     * mapping.
     */
    fun notifyClassicModeNavigation() {
        eventsNotifier.notifyLegacyGameModeClicked("classic_game", false)
    }

    fun notifySurvivalNavigation(competitionAvailable: Boolean) {
        notifyLegacyGameMode(SURVIVAL, competitionAvailable)
    }

    fun notifyCrownLeagueNavigation(competitionAvailable: Boolean) {
        notifyLegacyGameMode(CLASSIC_TOURNAMENT_V1, competitionAvailable)
    }

    fun notifyTopicsV3Navigation(competitionAvailable: Boolean) {
        notifyLegacyGameMode(SINGLE_MODE_TOPICS_V3, competitionAvailable)
    }

    fun notifyTopicsV4Navigation(competitionAvailable: Boolean) {
        notifyLegacyGameMode(SINGLE_MODE_TOPICS_V4, competitionAvailable)
    }

    fun notifyDailyQuestionNavigation(competitionAvailable: Boolean) {
        notifyLegacyGameMode(DAILY_QUESTION_V3, competitionAvailable)
    }

    /**
     * This caller supplies no competition flag, so it is always reported as false.
     */
    fun notifyElreRioNavigation() {
        notifyLegacyGameMode(PIC_DUEL_V1, false)
    }

    fun notifyTriviathonNavigation(competitionAvailable: Boolean) {
        notifyLegacyGameMode(SINGLE_MODE_V2_MISSION_V3, competitionAvailable)
    }

    fun notifyMissionNavigationEvent(competitionAvailable: Boolean) {
        notifyLegacyGameMode(MISSIONS, competitionAvailable)
    }

    private fun notifyLegacyGameMode(gameMode: Feature.Type, competitionAvailable: Boolean) {
        // The enum name is the reported string, so SINGLE_MODE_TOPICS_V3 becomes
        // "single_mode_topics_v3". Renaming a Feature.Type constant changes what is sent.
        // Locale.ENGLISH avoids locale-specific casing rules.
        val feature = gameMode.name.lowercase(Locale.ENGLISH)
        eventsNotifier.notifyLegacyGameModeClicked(feature, competitionAvailable)
    }

}
