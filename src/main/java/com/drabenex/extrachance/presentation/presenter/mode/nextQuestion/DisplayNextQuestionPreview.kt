/*
 * Renders the next-question preview: a question carrying media shows its text together with the
 * image cached under the question id, falling back to the media's backup text when no image is
 * found, while a question without media shows its plain text. Every path ends in exactly one view
 * call.
 */
package com.drabenex.extrachance.presentation.presenter.mode.nextQuestion

import com.drabenex.extrachance.core.domain.model.ExtraChanceQuestion
import com.drabenex.extrachance.core.domain.model.nextQuestion.QuestionMedia
import com.drabenex.extrachance.infrastructure.repository.ExtraChanceImageRepository
import com.drabenex.extrachance.presentation.view.nextQuestion.ExtraChanceViewNextQuestionPreview

class DisplayNextQuestionPreview(
    private val question: ExtraChanceQuestion,
    private val view: ExtraChanceViewNextQuestionPreview,
    private val imageRepository: ExtraChanceImageRepository
) {

    /**
     * The operator form lets callers run the whole display as displayNextQuestionPreview().
     */
    operator fun invoke() {
        question.media?.let {
            displayQuestionWithMedia(it)
        } ?: run {
            displayQuestionText(question.text)
        }
    }

    fun displayQuestionWithMedia(media: QuestionMedia) {
        val questionText = question.text
        val nextQuestionImage = imageRepository[question.id]

        // Without a cached image the media's backup text is shown instead
        nextQuestionImage?.let { view.displayNextQuestionWithImage(questionText, it) } ?: run { displayQuestionText(media.backupQuestionText) }
    }

    fun displayQuestionText(questionText: String) {
        view.displayNextQuestion(questionText)
    }
}
