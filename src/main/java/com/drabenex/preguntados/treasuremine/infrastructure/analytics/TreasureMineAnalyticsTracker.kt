/*
 * Turns treasure mine UI actions into named analytics events sent through an injected TrackEvent,
 * adding attribute maps where needed. Event names and attribute keys come from the nested constant
 * objects. The milestone event also reads the stored summary, from a repository obtained at
 * construction, to add the ladder id as the season id. Gameplay tracking maps each feature view
 * model to a name and an active or inactive status and sends one event per feature.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.treasuremine.core.analytics.TreasureMineAnalytics
import com.drabenex.preguntados.treasuremine.core.domain.repository.SummaryRepository
import com.drabenex.preguntados.treasuremine.infrastructure.di.TreasureMineModule
import com.drabenex.preguntados.treasuremine.presentation.features.AvailableFeatureViewModel
import com.drabenex.preguntados.treasuremine.presentation.features.ComingSoonFeatureViewModel
import com.drabenex.preguntados.treasuremine.presentation.features.FeatureViewModel

class TreasureMineAnalyticsTracker(private val trackEvent: TrackEvent) : TreasureMineAnalytics {

    private val source = "treasure_mine"

    object Events {
        const val CLICK_PLAY = "trm_click_play"
        const val CLICK_INFO_POPUP = "trm_click_info_popup"
        const val SHOW_MILESTONE = "trm_show_milestone_pop_up"
        const val CLICK_BUTTON = "trm_click_button"
        const val SHOW_GAMEPLAY = "trm_show_gameplay"
        const val ECN_RIGHT_ANSWER_EARNED = "ecn_right_answer_earned"
        const val ECN_CREDITS_EARNED = "ecn_credits_earned"
    }

    object Attributes {
        const val GAME_TYPE = "game_type"
        const val SOURCE = "source"
        const val SEASON_ID = "season_id"
        const val MILESTONE_ID = "milestone_id"
        const val POINTS = "points"
        const val AMOUNT = "amount"
        const val NAME = "name"
        const val STATUS = "status"
    }

    private val summaryRepository: SummaryRepository

    /**
     * Fetched once at construction, so the module must be able to supply it before this tracker is
     * built.
     */
    init {
        summaryRepository = TreasureMineModule.provideSummaryRepository()
    }

    override fun trackClickPlay(featureName: String) {
        trackEvent(Events.CLICK_PLAY, mapOf(Attributes.GAME_TYPE to featureName))
    }

    override fun trackClickInfoPopup() {
        trackEvent(Events.CLICK_INFO_POPUP)
    }

    override fun trackShowMilestoneReward(milestoneId: Long, points: Int) {
        // With no stored summary the event is dropped silently, since the season id can only come
        // from the ladder.
        summaryRepository.get()?.let {
            trackEvent(Events.SHOW_MILESTONE, milestoneAttributes(it.ladder.id, milestoneId, points))
        }
    }

    override fun trackClickButton() {
        trackEvent(Events.CLICK_BUTTON)
    }

    override fun trackShowGamePlays(features: List<FeatureViewModel>) {
        // Used as an expression without else, so these two branches must cover every
        // FeatureViewModel; available features count as active, coming-soon ones as inactive.
        val gameplays = features.map { featureViewModel ->
            when (featureViewModel) {
                is AvailableFeatureViewModel -> Gameplay(featureViewModel.placement , GameplayStatus.ACTIVE)
                is ComingSoonFeatureViewModel -> Gameplay(featureViewModel.placement, GameplayStatus.INACTIVE)
            }
        }
        // One event per feature in list order; an empty list sends nothing.
        gameplays.forEach { trackGameplay(it.name(), it.status()) }
    }

    /**
     * Every value is turned into a string, e.g. season 3, milestone 12 and 50 points give
     * season_id=3, milestone_id=12, points=50.
     */
    fun milestoneAttributes(seasonId: Long, milestoneId: Long, points: Int): Map<String, String> {
        return mapOf(Attributes.SEASON_ID to seasonId.toString(),
                Attributes.MILESTONE_ID to milestoneId.toString(),
                Attributes.POINTS to points.toString())
    }

    fun trackGameplay(name: String, status: String) {
        trackEvent(Events.SHOW_GAMEPLAY, mapOf(
                Attributes.NAME to name,
                Attributes.STATUS to status))
    }
}
