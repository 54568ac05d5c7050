/*
 * Records whether an image question was answered right, but only when the question is of image
 * type and the feedback feature is available. Other questions, and calls while the feature is off,
 * leave the record repository untouched.
 */
package com.drabenex.preguntados.classic.single.domain.action;

import com.drabenex.preguntados.classic.single.domain.model.ImageQuestionAnswerRecordRepository;
import com.drabenex.preguntados.classic.single.domain.service.ImageQuestionFeedbackFeatureCheckerService;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;

public final class RegisterIfQuestionHasImage {
    private final ImageQuestionFeedbackFeatureCheckerService imageQuestionFeedbackFeatureCheckerService;
    private final ImageQuestionAnswerRecordRepository imageQuestionAnswerRecordRepository;

    public RegisterIfQuestionHasImage(ImageQuestionFeedbackFeatureCheckerService imageQuestionFeedbackFeatureCheckerService, ImageQuestionAnswerRecordRepository imageQuestionAnswerRecordRepository) {
        this.imageQuestionFeedbackFeatureCheckerService = imageQuestionFeedbackFeatureCheckerService;
        this.imageQuestionAnswerRecordRepository = imageQuestionAnswerRecordRepository;
    }

    public final void invoke(boolean questionHit, QuestionDTO question) {
        // With the enum constant on the left, a null question type gives false instead of
        // throwing; the type check also runs first, so non-image questions never query tags or
        // toggles.
        if ((QuestionType.IMAGE == question.getQuestionType())
                && imageQuestionFeedbackFeatureCheckerService.isAvailable()) {
            // questionHit is passed through unchanged as the success flag, so true counts toward
            // correct answers.
            this.imageQuestionAnswerRecordRepository.answered(questionHit);
        }
    }
}
