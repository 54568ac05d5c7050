/*
 * Builds analytics events for suggesting a subject and hands them to TrackEvent. Each event is
 * wrapped in a Completable, so nothing is tracked until a caller subscribes. Both methods read the
 * same SuggestedSubject and share attribute keys, but only the submit event also carries the
 * subject name.
 */
package com.drabenex.preguntados.subjects.domain.action

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import io.reactivex.Completable

class SendSuggestedSubject(
    private val trackEvent: TrackEvent
) {
    operator fun invoke(subject: SuggestedSubject): Completable {
        // fromCallable defers the call until subscription and turns an exception thrown by
        // trackEvent into onError. Subscribing twice sends the event twice.
        return Completable.fromCallable {
            val event = SEND_SUBJECT_SUGGESTED
            val eventBody = mapOf(
                SUBJECT_NAME_ATTRIBUTE to subject.subjectName,
                CATEGORY_ID_ATTRIBUTE to subject.categoryId,
                QUESTION_ID_ATTRIBUTE to subject.questionId.toString(),
                LANGUAGE_ATTRIBUTE to subject.language.lowercase(),
                AMOUNT_QUESTION_SUBJECTS_ATTRIBUTE to subject.amountQuestionSubjects.toString()
            )
            trackEvent(event, eventBody)
        }
    }

    fun onSuggestSubjectPressed(suggestedSubject: SuggestedSubject): Completable {
        return Completable.fromCallable {
            val event = CLICK_SUGGEST_SUBJECT
            // Uses the same keys as the submit event except the subject name.
            val eventBody = mapOf(
                CATEGORY_ID_ATTRIBUTE to suggestedSubject.categoryId,
                QUESTION_ID_ATTRIBUTE to suggestedSubject.questionId.toString(),
                LANGUAGE_ATTRIBUTE to suggestedSubject.language.lowercase(),
                AMOUNT_QUESTION_SUBJECTS_ATTRIBUTE to suggestedSubject.amountQuestionSubjects.toString()
            )
            trackEvent(event, eventBody)
        }
    }

    class SuggestedSubject(
        val subjectName: String,
        internal val categoryId: String,
        internal val questionId: Int,
        val language: String,
        val amountQuestionSubjects: Int
    )

    private companion object {
        const val SEND_SUBJECT_SUGGESTED = "gpy_subject_suggest"
        const val CLICK_SUGGEST_SUBJECT = "gpy_subject_suggest_click"
        const val CATEGORY_ID_ATTRIBUTE = "category_id"
        const val QUESTION_ID_ATTRIBUTE = "question_id"
        const val LANGUAGE_ATTRIBUTE = "language"
        const val SUBJECT_NAME_ATTRIBUTE = "subject_suggest_name"
        const val AMOUNT_QUESTION_SUBJECTS_ATTRIBUTE = "subjects_amount"
    }
}
