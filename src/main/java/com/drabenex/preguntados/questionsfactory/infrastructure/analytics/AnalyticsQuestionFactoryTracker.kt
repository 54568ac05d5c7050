/*
 * Turns question-factory user actions into analytics events by calling the injected TrackEvent
 * with a fixed event name and, for most actions, a map of string attributes. Question types are
 * reduced to a lowercase media type through a private extension, and the NORMAL type is reported
 * as text. The class keeps no state of its own, so its methods may be called in any order.
 */
package com.drabenex.preguntados.questionsfactory.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.questionsfactory.core.analytics.QuestionFactoryTracker
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionDisapprovalReason
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType

import java.util.Locale

class AnalyticsQuestionFactoryTracker(private val trackEvent: TrackEvent) : QuestionFactoryTracker {

    /**
     * Lowercases the enum's string form with Locale.US so the value does not shift with the device
     * locale; NORMAL maps to "text" instead of its own lowercased name.
     */
    private fun QuestionType.toMediaType(): String {
        val typeName = this.toString().lowercase(Locale.US)
        return if (QuestionType.NORMAL == this) "text" else typeName
    }

    override fun trackContentChangeCategory() {
        trackEvent(CONTENT_CHANGE_CATEGORY)
    }

    override fun trackContentChangeLanguage(referral: String) {
        trackEvent(CONTENT_CHANGE_LANGUAGE, mapOf(ATTRIBUTE_REFERRAL to referral))
    }

    override fun trackContentChangeRegion(referral: String) {
        trackEvent(CONTENT_CHANGE_REGION, mapOf(ATTRIBUTE_REFERRAL to referral))
    }

    override fun trackContentPickCategory() {
        trackEvent(CONTENT_PICK_CATEGORY)
    }

    override fun trackContentRateQuestionFactory(rate: String, type: QuestionType?, reason: QuestionDisapprovalReason?) {
        val eventData = mutableMapOf(ATTRIBUTE_RATE_QUESTION to rate)
        // A null reason just leaves report_reason out; the reason text is lowercased with the
        // default locale, unlike media types.
        reason?.let { eventData[ATTRIBUTE_REPORT_REASON] = it.toString().lowercase() }
        // The type is required here: a null type throws at the !! before any event is sent.
        eventData[ATTRIBUTE_MEDIA_TYPE] = type!!.toMediaType()
        trackEvent(CONTENT_RATE_QUESTION_FACTORY, eventData)
    }

    override fun trackContentSendQuestion(referral: String, type: QuestionType?) {
        val eventData = mutableMapOf(ATTRIBUTE_REFERRAL to referral)
        // Unlike rating, a null type is accepted and simply leaves media_type out of the event.
        type?.let { eventData[ATTRIBUTE_MEDIA_TYPE] = it.toMediaType() }
        trackEvent(CONTENT_SEND_QUESTION, eventData)
    }

    override fun trackSamplingNavigationReportQuestion(reasonCode: String) {
        trackEvent(SAMPLING_NAVIGATION_REPORT_QUESTION, mapOf(ATTRIBUTE_REPORT_CODE to reasonCode))
    }

    companion object {

        private const val CONTENT_CHANGE_CATEGORY = "Content - Change category"
        private const val CONTENT_CHANGE_LANGUAGE = "Content - Change Language"
        private const val CONTENT_CHANGE_REGION = "Content - Change Region"
        private const val CONTENT_PICK_CATEGORY = "Content - Pick Category"
        private const val CONTENT_RATE_QUESTION_FACTORY = "Content - Rate question Factory"
        private const val CONTENT_SEND_QUESTION = "Content - Send question"
        private const val SAMPLING_NAVIGATION_REPORT_QUESTION = "Navigation - Report Question"
        private const val ATTRIBUTE_REFERRAL = "referal"
        private const val ATTRIBUTE_REPORT_REASON = "report_reason"
        private const val ATTRIBUTE_REPORT_CODE = "report_code"
        private const val ATTRIBUTE_MEDIA_TYPE = "media_type"
        private const val ATTRIBUTE_RATE_QUESTION = "rate"
    }
}
