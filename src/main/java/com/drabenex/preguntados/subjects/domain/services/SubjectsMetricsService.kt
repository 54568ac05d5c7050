/*
 * Turns subject interactions into named analytics events with string-valued attribute maps and
 * passes them to TrackEvent synchronously. These interactions are taps, follow and dislike
 * toggles, list displays and tutorial steps. Per-subject events start from buildAttributes and
 * then add one extra key: a status for clicks, or an activate/deactivate action through
 * trackSubjectEvent for follow and dislike changes. The show event instead summarizes the whole
 * list of a QuestionSubject. The tutorial events carry no attributes.
 */
package com.drabenex.preguntados.subjects.domain.services

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.subjects.domain.model.Question
import com.drabenex.preguntados.subjects.domain.model.QuestionSubject
import com.drabenex.preguntados.subjects.domain.model.Subject

class SubjectsMetricsService(private val trackEvent: TrackEvent) : SubjectsTracker {

    /**
     * Adds the subject's lowercased state to the shared per-subject attributes, so "FOLLOWED" is
     * sent as "followed".
     */
    override fun sendMetricsByClickSubject(common: Question, subject: Subject, index: Int) {
        val event = CLICK_SUBJECT_EVENT
        val eventBody = buildAttributes(common, subject, index) +
            (SUBJECT_STATUS_ATTRIBUTE to subject.state.lowercase())
        trackEvent(event, eventBody)
    }

    override fun sendMetricsByDislikeSubject(common: Question, subject: Subject, index: Int) {
        // Dislike and its removal share one event name and differ only in the action value. Follow
        // and unfollow work the same way.
        trackSubjectEvent(common, subject, index, DISLIKE_SUBJECT_EVENT, ACTIVATE_ACTION)
    }

    override fun sendMetricsByFollowSubject(common: Question, subject: Subject, index: Int) {
        trackSubjectEvent(common, subject, index, FOLLOW_SUBJECT_EVENT, ACTIVATE_ACTION)
    }

    override fun sendMetricsByRemoveDislikedSubject(common: Question, subject: Subject, index: Int) {
        trackSubjectEvent(common, subject, index, DISLIKE_SUBJECT_EVENT, DEACTIVATE_ACTION)
    }

    override fun sendMetricsByShow(questionSubject: QuestionSubject) {
        val event = SHOW_SUBJECTS_EVENT
        val subjects = questionSubject.subjects
        val question = questionSubject.question
        // Holds subjects whose state is exactly "FOLLOWED", and the next line does the same for
        // "DISLIKED". The match is case-sensitive, so any other state or casing is left out of
        // both lists.
        val nonFollowedSubjects = subjects.filter { it.state == "FOLLOWED" }
        val nonDislikedSubjects = subjects.filter { it.state == "DISLIKED" }
        val eventBody = mapOf(
            QUESTION_ID_ATTRIBUTE to question.questionId.toString(),
            LANGUAGE_ATTRIBUTE to question.language.lowercase(),
            SUBJECT_AMOUNT_ATTRIBUTE to subjects.size.toString(),
            SUBJECT_LIST_ATTRIBUTE to joinSubjectNames(subjects),
            SUBJECTS_FOLLOWED_ATTRIBUTE to joinSubjectNames(nonFollowedSubjects),
            SUBJECTS_DISLIKED_ATTRIBUTE to joinSubjectNames(nonDislikedSubjects),
            CATEGORY_NAME_ATTRIBUTE to question.category.lowercase()
        )
        trackEvent(event, eventBody)
    }

    override fun sendMetricsByTutorialCompleted() {
        trackEvent(TUTORIAL_COMPLETED_SUBJECT_EVENT)
    }

    override fun sendMetricsByTutorialShow() {
        trackEvent(TUTORIAL_SHOW_SUBJECT_EVENT)
    }

    override fun sendMetricsByUnFollowSubject(common: Question, subject: Subject, index: Int) {
        trackSubjectEvent(common, subject, index, FOLLOW_SUBJECT_EVENT, DEACTIVATE_ACTION)
    }

    private fun joinSubjectNames(subjects: List<Subject>): String {
        // Renders names as a bracketed, comma-separated list. Names Art and Music give "[Art,
        // Music]", and an empty list gives "[]".
        return subjects.joinToString(", ", "[", "]") { it.name }
    }

    private fun trackSubjectEvent(
        common: Question,
        subject: Subject,
        index: Int,
        eventDisliked: String,
        action: String
    ) {
        val eventBodyWithoutAction = buildAttributes(common, subject, index)
        // Adding the pair returns a new map and leaves the map from buildAttributes untouched.
        val eventBody = eventBodyWithoutAction + (ACTION_ATTRIBUTE to action)
        trackEvent(eventDisliked, eventBody)
    }

    /**
     * Holds the keys common to click, follow and dislike events. Category and language are
     * lowercased, as they are in the show event.
     */
    private fun buildAttributes(question: Question, subject: Subject, index: Int): Map<String, String> {
        return mapOf(
            SUBJECT_NAME_ATTRIBUTE to subject.name,
            CATEGORY_NAME_ATTRIBUTE to question.category.lowercase(),
            QUESTION_ID_ATTRIBUTE to question.questionId.toString(),
            LANGUAGE_ATTRIBUTE to question.language.lowercase(),
            SUBJECT_ORDER_ATTRIBUTE to (index + 1).toString()
        )
    }

    private companion object {
        const val SUBJECT_NAME_ATTRIBUTE = "subject_name"
        const val SUBJECT_ORDER_ATTRIBUTE = "order"
        const val SUBJECT_STATUS_ATTRIBUTE = "subject_status"
        const val SUBJECT_AMOUNT_ATTRIBUTE = "subjects_amount"
        const val SUBJECT_LIST_ATTRIBUTE = "subject_list"
        const val SUBJECTS_FOLLOWED_ATTRIBUTE = "subjects_followed"
        const val SUBJECTS_DISLIKED_ATTRIBUTE = "subjects_disliked"
        const val QUESTION_ID_ATTRIBUTE = "question_id"
        const val LANGUAGE_ATTRIBUTE = "language"
        const val CATEGORY_NAME_ATTRIBUTE = "category_name"
        const val ACTIVATE_ACTION = "activate"
        const val DEACTIVATE_ACTION = "deactivate"
        const val ACTION_ATTRIBUTE = "action"
        const val CLICK_SUBJECT_EVENT = "gpy_subject_click"
        const val SHOW_SUBJECTS_EVENT = "gpy_subject_show"
        const val DISLIKE_SUBJECT_EVENT = "gpy_subject_dislike"
        const val FOLLOW_SUBJECT_EVENT = "gpy_subject_follow"
        const val TUTORIAL_SHOW_SUBJECT_EVENT = "gpy_subject_tutorial_show"
        const val TUTORIAL_COMPLETED_SUBJECT_EVENT = "gpy_subject_tutorial_completed"
    }
}
