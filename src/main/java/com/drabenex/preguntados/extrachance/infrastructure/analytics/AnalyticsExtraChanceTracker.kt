/*
 * Reports extra-chance offers being shown and purchased, in lite and pro variants, to analytics.
 * Each public method starts from the attribute set supplied by the caller's
 * ExtraChanceAttributesToTrack and adds its own keys: iteration and validation, plus either cost
 * or question data. It then sends the result. Purchases go to two sinks: a flat string map goes to
 * the injected TrackEvent, and the attribute object goes to AnalyticsTracker under a monetization
 * key. Shown events go only to AnalyticsTracker. Whether the next-question preview is enabled is
 * read on every shown call rather than stored.
 */
package com.drabenex.preguntados.extrachance.infrastructure.analytics

import com.drabenex.preguntados.ads.v2.core.tracker.AdMetrics
import com.drabenex.preguntados.analytics.AnalyticsTracker
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.classic.single.domain.action.IsNextQuestionPreviewEnabled
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceTracker
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceValidation
import com.drabenex.preguntados.extrachance.infrastructure.toUSLowerCase
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey

class AnalyticsExtraChanceTracker(
    private val analyticsTracker: AnalyticsTracker,
    private val trackFirebaseEvent: TrackEvent,
    private val isNextQuestionPreviewEnabled: IsNextQuestionPreviewEnabled
) : ExtraChanceTracker {

    /**
     * Flattens the attributes into name-to-string pairs for the map-based sink; associateBy keeps
     * the last value when two attributes share a name.
     */
    private fun UserInfoAttributes.toAttributeMap(): Map<String, String> {
        return this.allAttributes.associateBy({ it.name() }, { it.value().toString() })
    }

    /**
     * Builds on the purchase-specific base set, so with the classic attributes the result holds
     * placement, validation, iteration and cost.
     */
    private fun purchaseAttributes(
        validation: ExtraChanceValidation, cost: Int, iteration: Int, extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ): UserInfoAttributes = extraChanceAttributesToTrack
        .attributesForPurchase()
        .apply {
            // Validation goes through toUSLowerCase here and in shownAttributes, so both event
            // kinds report it in the same lowercase form.
            add(EXTRA_CHANCE_VALIDATION_KEY, validation.toUSLowerCase())
            add(EXTRA_CHANCE_ITERATION_KEY, iteration)
            add(EXTRA_CHANCE_COST_KEY, cost)
        }


    /**
     * Starts from the full attribute set rather than the purchase one, because shown events also
     * carry game, opponent and crown data in the classic case.
     */
    private fun shownAttributes(
        iteration: Int,
        validation: ExtraChanceValidation,
        questionId: Int,
        questionPreviewShown: Boolean,
        extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ): UserInfoAttributes = extraChanceAttributesToTrack
        .attributes()
        .apply {
            add(EXTRA_CHANCE_ITERATION_KEY, iteration)
            add(EXTRA_CHANCE_VALIDATION_KEY, validation.toUSLowerCase())
            add(EXTRA_CHANCE_QUESTION_ID_KEY, questionId)
            add(EXTRA_CHANCE_QUESTION_PREVIEW_SHOWN, questionPreviewShown)
        }

    private fun trackEventWithAttributes(
        key: UserInfoKey, attributes: UserInfoAttributes,
    ) {
        analyticsTracker.trackCustomEvent(key, attributes)
    }

    /**
     * Shared by both shown variants, which differ only in the event key passed in.
     */
    private fun trackShownEvent(
        key: UserInfoKey,
        iteration: Int,
        validation: ExtraChanceValidation,
        questionId: Int,
        questionPreviewShown: Boolean,
        extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ) {
        analyticsTracker.trackCustomEvent(
            key,
            shownAttributes(iteration, validation, questionId, questionPreviewShown, extraChanceAttributesToTrack)
        )
    }

    override fun trackExtraChancePurchasedLite(
        validation: ExtraChanceValidation,
        cost: Int,
        iteration: Int,
        extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ) {
        // The same attributes are built once and sent twice: as a string map under a snake_case
        // name and as attributes under a display-name key.
        purchaseAttributes(validation, cost, iteration, extraChanceAttributesToTrack).also {
            trackFirebaseEvent(SECOND_CHANCE_MONETIZATION_LITE, it.toAttributeMap())
            trackEventWithAttributes(EXTRA_CHANCE_MONETIZATION_LITE, it)
        }
    }

    override fun trackExtraChancePurchasedPro(
        validation: ExtraChanceValidation,
        cost: Int,
        iteration: Int,
        extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ) {
        // Mirrors the lite purchase path; only the two event names differ.
        purchaseAttributes(validation, cost, iteration, extraChanceAttributesToTrack).also {
            trackFirebaseEvent(SECOND_CHANCE_MONETIZATION_PRO, it.toAttributeMap())
            trackEventWithAttributes(EXTRA_CHANCE_MONETIZATION_PRO, it)
        }
    }

    /**
     * The preview flag is evaluated at call time, so a change in its answer shows up in the next
     * shown event.
     */
    override fun trackExtraChanceShownLite(
        iteration: Int,
        validation: ExtraChanceValidation,
        questionId: Int,
        extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ) {
        trackShownEvent(
            EXTRA_CHANCE_GAMEPLAY_LITE,
            iteration,
            validation,
            questionId,
            isNextQuestionPreviewEnabled(),
            extraChanceAttributesToTrack
        )
    }

    override fun trackExtraChanceShownPro(
        iteration: Int,
        validation: ExtraChanceValidation,
        questionId: Int,
        extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ) {
        trackShownEvent(
            EXTRA_CHANCE_GAMEPLAY_PRO,
            iteration,
            validation,
            questionId,
            isNextQuestionPreviewEnabled(),
            extraChanceAttributesToTrack
        )
    }

    /**
     * Attribute key names shared with attribute providers; the classic provider imports the game,
     * opponent and crown keys from here.
     */
    companion object {
        const val EXTRA_CHANCE_GAME_KEY = "game_id"
        const val EXTRA_CHANCE_VALIDATION_KEY = "validation"
        const val EXTRA_CHANCE_OPPONENT_KEY = "opponent"
        const val EXTRA_CHANCE_CROWN_KEY = "is_crown_question"
        const val EXTRA_CHANCE_ITERATION_KEY = "iteration"
        const val EXTRA_CHANCE_COST_KEY = "cost"
        const val EXTRA_CHANCE_QUESTION_ID_KEY = "question_id"
        const val EXTRA_CHANCE_QUESTION_PREVIEW_SHOWN = "question_preview_shown"

        /**
         * Shown events reuse ad metric keys, while purchase events use their own named keys.
         */
        val EXTRA_CHANCE_GAMEPLAY_LITE: UserInfoKey = AdMetrics.AppAdEvents.GAMEPLAY_SECOND_CHANCE
        val EXTRA_CHANCE_GAMEPLAY_PRO: UserInfoKey = AdMetrics.AppAdEvents.GAMEPLAY_SECOND_CHANCE_PRO
        val EXTRA_CHANCE_MONETIZATION_LITE: UserInfoKey = PreguntadosUserInfoKey("Monetization - Get Second Chance")
        val EXTRA_CHANCE_MONETIZATION_PRO: UserInfoKey = PreguntadosUserInfoKey("Monetization - Get Second Chance Pro")

        /**
         * Names for the map-based purchase events, kept apart from the UserInfoKey names above.
         */
        private const val SECOND_CHANCE_MONETIZATION_LITE = "mon_get_second_chance"
        private const val SECOND_CHANCE_MONETIZATION_PRO = "mon_get_second_chance_pro"

        /**
         * Lists the four UserInfoKey events this tracker sends to AnalyticsTracker; the snake_case
         * purchase names are not included. JvmStatic lets Java callers reach it as a static
         * method.
         */
        @JvmStatic
        fun getSampledInfoKeys(): Array<UserInfoKey> {
            return arrayOf(
                EXTRA_CHANCE_GAMEPLAY_LITE, EXTRA_CHANCE_GAMEPLAY_PRO,
                EXTRA_CHANCE_MONETIZATION_LITE, EXTRA_CHANCE_MONETIZATION_PRO
            )
        }
    }
}
