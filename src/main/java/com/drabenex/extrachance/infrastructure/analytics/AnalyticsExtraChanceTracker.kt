/*
 * Reports extra-chance analytics to two TrackEvent sinks, amplitudeTracker and trackFirebaseEvent.
 * A purchase builds one attribute map and sends it to both sinks under Lite or Pro event names.
 * Unless the validation is VIDEO, a purchase also sends a currency-spent event to amplitudeTracker
 * only. A shown event goes only to amplitudeTracker and records whether the next-question preview
 * is enabled at that moment. Every attribute map starts as a copy of the caller's
 * ExtraChanceAttributesToTrack map, and the fixed keys are then written over it, so the fixed keys
 * win on any clash.
 */
package com.drabenex.extrachance.infrastructure.analytics

import com.drabenex.extrachance.core.analytics.ExtraChanceTracker
import com.drabenex.extrachance.core.analytics.ExtraChanceValidation
import com.drabenex.extrachance.core.domain.action.ExtraChanceIsNextQuestionPreviewEnabled
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import java.util.Locale

class AnalyticsExtraChanceTracker(
    private val amplitudeTracker: TrackEvent,
    private val trackFirebaseEvent: TrackEvent,
    private val isNextQuestionPreviewEnabled: ExtraChanceIsNextQuestionPreviewEnabled
) : ExtraChanceTracker {

    override fun trackExtraChancePurchasedLite(
        extraChanceValidation: ExtraChanceValidation,
        extraChanceCost: Int,
        extraChanceIteration: Int,
        extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ) {
        // Both trackers receive this same map, so the two purchase events carry identical
        // attributes.
        val attributes = buildPurchaseAttributes(
            extraChanceValidation,
            extraChanceCost,
            extraChanceIteration,
            extraChanceAttributesToTrack
        )
        trackFirebaseEvent(SECOND_CHANCE_MONETIZATION_LITE, attributes)
        trackAmplitudeEvent(MONETIZATION_LITE, attributes)
        // VIDEO validations send no currency-spent event. Any other validation is reported as the
        // currency spent, so a cost of 50 gives Amount=50, with Currency set to the lowercased
        // validation name.
        if (extraChanceValidation != ExtraChanceValidation.VIDEO) {
            trackAmplitudeEvent(
                ECONOMY_CURRENCY_SPENT,
                buildCurrencySpentAttributes(
                    extraChanceValidation,
                    extraChanceCost,
                    extraChanceAttributesToTrack
                )
            )
        }
    }

    /**
     * Same flow as the Lite purchase; only the two purchase event names differ.
     */
    override fun trackExtraChancePurchasedPro(
        extraChanceValidation: ExtraChanceValidation,
        extraChanceCost: Int,
        extraChanceIteration: Int,
        extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ) {
        val attributes = buildPurchaseAttributes(
            extraChanceValidation,
            extraChanceCost,
            extraChanceIteration,
            extraChanceAttributesToTrack
        )
        trackFirebaseEvent(SECOND_CHANCE_MONETIZATION_PRO, attributes)
        trackAmplitudeEvent(MONETIZATION_PRO, attributes)
        if (extraChanceValidation != ExtraChanceValidation.VIDEO) {
            trackAmplitudeEvent(
                ECONOMY_CURRENCY_SPENT,
                buildCurrencySpentAttributes(
                    extraChanceValidation,
                    extraChanceCost,
                    extraChanceAttributesToTrack
                )
            )
        }
    }

    override fun trackExtraChanceShownLite(
        extraChanceIteration: Int,
        extraChanceValidation: ExtraChanceValidation,
        currentQuestionId: Int,
        extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ) {
        // The preview flag is fetched on every call, so it holds its current value rather than one
        // cached when the tracker was built.
        trackAmplitudeEvent(
            GAMEPLAY_LITE,
            buildShownAttributes(
                extraChanceIteration,
                extraChanceValidation,
                currentQuestionId,
                isNextQuestionPreviewEnabled(),
                extraChanceAttributesToTrack
            )
        )
    }

    override fun trackExtraChanceShownPro(
        extraChanceIteration: Int,
        extraChanceValidation: ExtraChanceValidation,
        currentQuestionId: Int,
        extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ) {
        trackAmplitudeEvent(
            GAMEPLAY_PRO,
            buildShownAttributes(
                extraChanceIteration,
                extraChanceValidation,
                currentQuestionId,
                isNextQuestionPreviewEnabled(),
                extraChanceAttributesToTrack
            )
        )
    }

    /**
     * Starts from the caller's currency-spent map and then overwrites Currency and Amount; these
     * two keys are capitalized, unlike the lowercase keys of the other builders.
     */
    fun buildCurrencySpentAttributes(
        extraChanceValidation: ExtraChanceValidation,
        extraChanceCost: Int,
        extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ): Map<String, String> =
        extraChanceAttributesToTrack.attributesForCurrencySpent().toMutableMap().apply {
            put(CURRENCY_KEY, validationName(extraChanceValidation))
            put(AMOUNT_KEY, extraChanceCost.toString())
        }

    /**
     * Numbers become decimal strings: cost 30 and iteration 2 with empty caller attributes give
     * iteration=2 and cost=30 next to the validation name.
     */
    fun buildPurchaseAttributes(
        extraChanceValidation: ExtraChanceValidation,
        extraChanceCost: Int,
        extraChanceIteration: Int,
        extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ): Map<String, String> {
        // toMutableMap makes a new map, so the writes below leave the caller's map unchanged.
        val attributes = extraChanceAttributesToTrack.attributesForPurchase().toMutableMap()
        attributes[VALIDATION_KEY] = validationName(extraChanceValidation)
        attributes[ITERATION_KEY] = extraChanceIteration.toString()
        attributes[COST_KEY] = extraChanceCost.toString()
        return attributes
    }

    /**
     * includeQuestionData is stored as "true" or "false" under question_preview_shown, and the
     * question id is stored as its decimal string.
     */
    fun buildShownAttributes(
        extraChanceIteration: Int,
        extraChanceValidation: ExtraChanceValidation,
        currentQuestionId: Int,
        includeQuestionData: Boolean,
        extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ): Map<String, String> {
        val attributes = extraChanceAttributesToTrack.attributesForShown().toMutableMap()
        attributes[ITERATION_KEY] = extraChanceIteration.toString()
        attributes[VALIDATION_KEY] = validationName(extraChanceValidation)
        attributes[QUESTION_ID_KEY] = currentQuestionId.toString()
        attributes[QUESTION_PREVIEW_SHOWN] = includeQuestionData.toString()
        return attributes
    }

    fun validationName(extraChanceValidation: ExtraChanceValidation): String =
        extraChanceValidation.toString().lowercase(Locale.US)

    /**
     * Wraps amplitudeTracker; trackFirebaseEvent has no such wrapper and is invoked directly.
     */
    fun trackAmplitudeEvent(
        eventName: String,
        attributes: Map<String, String>
    ) {
        amplitudeTracker(eventName, attributes)
    }

    /**
     * Event names and attribute keys; each Pro event name differs from its Lite name only by a Pro
     * suffix.
     */
    private companion object {
        const val SECOND_CHANCE_MONETIZATION_LITE = "mon_get_second_chance"
        const val MONETIZATION_LITE = "Monetization - Get Second Chance"
        const val GAMEPLAY_LITE = "Gameplay - Second Chance"
        const val SECOND_CHANCE_MONETIZATION_PRO = "mon_get_second_chance_pro"
        const val MONETIZATION_PRO = "Monetization - Get Second Chance Pro"
        const val GAMEPLAY_PRO = "Gameplay - Second Chance Pro"
        const val QUESTION_PREVIEW_SHOWN = "question_preview_shown"
        const val ITERATION_KEY = "iteration"
        const val VALIDATION_KEY = "validation"
        const val COST_KEY = "cost"
        const val CURRENCY_KEY = "Currency"
        const val AMOUNT_KEY = "Amount"
        const val QUESTION_ID_KEY = "question_id"
        const val ECONOMY_CURRENCY_SPENT = "ecn_currency_spent"
    }
}
