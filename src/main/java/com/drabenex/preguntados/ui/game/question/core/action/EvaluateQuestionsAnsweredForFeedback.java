/*
 * Decides whether to show the image-question feedback prompt from the recorded image-question
 * count, a feature-availability check and two local preference flags. invoke wraps this decision
 * in a Single, so nothing is read until it is subscribed.
 */
package com.drabenex.preguntados.ui.game.question.core.action;

import com.drabenex.preguntados.classic.single.domain.model.ImageQuestionAnswerRecordRepository;
import com.drabenex.preguntados.classic.single.domain.service.ImageQuestionFeedbackFeatureCheckerService;
import com.drabenex.preguntados.setting.Preference;
import com.drabenex.preguntados.utils.preferences.LocalPreferences;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

public final class EvaluateQuestionsAnsweredForFeedback {

    private final ImageQuestionAnswerRecordRepository questionAmountRepository;

    private final ImageQuestionFeedbackFeatureCheckerService imageQuestionFeedbackFeatureCheckerService;

    private final LocalPreferences localPreferences;

    public EvaluateQuestionsAnsweredForFeedback(
            ImageQuestionAnswerRecordRepository questionAmountRepository,
            ImageQuestionFeedbackFeatureCheckerService imageQuestionFeedbackFeatureCheckerService,
            LocalPreferences localPreferences) {
        super();
        this.questionAmountRepository = questionAmountRepository;
        this.imageQuestionFeedbackFeatureCheckerService = imageQuestionFeedbackFeatureCheckerService;
        this.localPreferences = localPreferences;
    }

    /**
     * All four conditions must hold. Because && stops at the first false one, a count other than 5
     * or 10 skips the other checks.
     */
    private boolean shouldShowFeedback() {
        return (this.hasFiveOrTenImageQuestions()
                && this.imageQuestionFeedbackFeatureCheckerService.isAvailable()
                && this.hasNotSentFeedback()
                && this.isImageQuestionEnabled());
    }

    private boolean hasFiveImageQuestions() {
        return this.questionAmountRepository.getImageQuestionsAmount() == 5;
    }

    /**
     * True only for exactly 5 or 10. For example, 7 or 11 gives false. The repository may be read
     * twice.
     */
    private boolean hasFiveOrTenImageQuestions() {
        return this.hasFiveImageQuestions() || this.hasTenImageQuestions();
    }

    private boolean hasTenImageQuestions() {
        return this.questionAmountRepository.getImageQuestionsAmount() == 10;
    }

    private boolean hasNotSentFeedback() {
        // If the flag was never stored, the default of false means the user counts as not having
        // sent feedback.
        return !this.localPreferences.getBooleanPreference("user_sent_image_question_feedback", false);
    }

    private boolean isImageQuestionEnabled() {
        // Image questions count as enabled until this preference is stored as false.
        return this.localPreferences.getBooleanPreference(
                Preference.QUESTION_WITH_IMAGE.getPreferenceName(),
                true);
    }

    public Single<Boolean> invoke() {
        // fromCallable runs the check again on each subscription, and an exception from it reaches
        // the subscriber as an error.
        final Single<Boolean> async = Single.fromCallable(
                new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return EvaluateQuestionsAnsweredForFeedback.this.shouldShowFeedback();
                    }
                });

        return async;

    }
}
