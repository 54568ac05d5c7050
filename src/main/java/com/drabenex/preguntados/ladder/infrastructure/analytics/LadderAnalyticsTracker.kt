/*
 * Turns ladder screen actions into analytics events sent through the injected TrackEvent, each
 * with a map of string attributes. A feature list becomes one show-gameplay event per feature,
 * marked active or inactive by its view model type. A milestone popup is tagged with the current
 * ladder's id, read from the summary repository when the popup is tracked. Collected rewards
 * become one economy event per reward of a tracked type.
 */
package com.drabenex.preguntados.ladder.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.ladder.core.analytics.LadderAnalytics
import com.drabenex.preguntados.ladder.core.domain.model.Reward
import com.drabenex.preguntados.ladder.infrastructure.di.LadderModule
import com.drabenex.preguntados.ladder.presentation.features.AvailableFeatureViewModel
import com.drabenex.preguntados.ladder.presentation.features.ComingSoonFeatureViewModel
import com.drabenex.preguntados.ladder.presentation.features.FeatureViewModel

class LadderAnalyticsTracker(private val trackEvent: TrackEvent) : LadderAnalytics {

    object Events {
        const val SHOW_GAMEPLAY = "trm_show_gameplay"
        const val CLICK_PLAY = "trm_click_play"
        const val CLICK_BUTTON = "trm_click_button"
        const val CLICK_INFO_POPUP = "trm_click_info_popup"
        const val SHOW_MILESTONE = "trm_show_milestone_pop_up"
        const val ECN_CREDITS_EARNED = "ecn_credits_earned"
        const val ECN_RIGHT_ANSWER_EARNED = "ecn_right_answer_earned"
    }

    object Attributes {
        const val NAME = "name"
        const val SOURCE = "source"
        const val STATUS = "status"
        const val GAME_TYPE = "game_type"
        const val SEASON_ID = "season_id"
        const val MILESTONE_ID = "milestone_id"
        const val POINTS = "points"
        const val AMOUNT = "amount"
    }

    /**
     * Taken from the module singleton when the tracker is built rather than passed in; it is read
     * again on each milestone popup to get the ladder id.
     */
    private val summaryRepository = LadderModule.INSTANCE.provideSummaryRepository()
    private val source = "treasure_mine"

    /**
     * Example: one available feature and one coming-soon feature give two events, with status
     * "active" and "inactive", in list order.
     */
    override fun trackShowGamePlays(features: List<FeatureViewModel>) {
        val gameplays = features.map {
            when (it) {
                is AvailableFeatureViewModel -> Gameplay(it.placement, GameplayStatus.ACTIVE)
                else -> Gameplay((it as ComingSoonFeatureViewModel).placement, GameplayStatus.INACTIVE)
            }
        }
        gameplays.forEach { trackGameplay(it.name(), it.status()) }
    }

    private fun trackGameplay(name: String, status: String) {
        trackEvent(Events.SHOW_GAMEPLAY, mapOf(Attributes.NAME to name, Attributes.STATUS to status))
    }

    /**
     * The feature name is sent under game_type, not under name.
     */
    override fun trackClickPlay(featureName: String) {
        trackEvent(Events.CLICK_PLAY, mapOf(Attributes.GAME_TYPE to featureName))
    }

    override fun trackClickButton() {
        trackEvent(Events.CLICK_BUTTON)
    }

    override fun trackClickInfoPopup() {
        trackEvent(Events.CLICK_INFO_POPUP)
    }

    /**
     * Sends nothing when the repository returns no summary; the ladder id goes out as season_id,
     * and all three numbers are sent as strings.
     */
    override fun trackShowMilestoneReward(milestoneId: Long, points: Int) {
        summaryRepository.get()?.let {
            trackEvent(
                Events.SHOW_MILESTONE,
                buildMilestoneParams(it.ladder.id, milestoneId, points)
            )
        }
    }

    /**
     * One event per reward in list order; rewards whose type has no event name are skipped
     * silently.
     */
    override fun trackCollectMilestoneReward(rewards: List<Reward>) {
        rewards.forEach(::trackRewardEarned)
    }

    private fun buildMilestoneParams(seasonId: Long, milestoneId: Long, points: Int): Map<String, String> {
        return mapOf(
            Attributes.SEASON_ID to seasonId.toString(),
            Attributes.MILESTONE_ID to milestoneId.toString(),
            Attributes.POINTS to points.toString()
        )
    }

    /**
     * The amount is sent as a string together with the fixed treasure_mine source. For example, 50
     * credits give ecn_credits_earned with amount "50".
     */
    private fun trackRewardEarned(reward: Reward) {
        rewardEventName(reward.type)?.let { trackEvent(it, buildAmountParams(reward.amount)) }
    }

    /**
     * Only credits and right answers map to an event; every other type gives null, so no event is
     * sent for it.
     */
    private fun rewardEventName(type: Reward.Type): String? = when (type) {
        Reward.Type.CREDITS -> Events.ECN_CREDITS_EARNED
        Reward.Type.RIGHT_ANSWERS -> Events.ECN_RIGHT_ANSWER_EARNED
        else -> null
    }

    private fun buildAmountParams(amount: Int): Map<String, String> {
        return mapOf(
            Attributes.SOURCE to source,
            Attributes.AMOUNT to amount.toString()
        )
    }

}
