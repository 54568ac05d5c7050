/*
 * Submits a user's image-question feedback and, when that completes, stores a local preference
 * flag and tracks the feedback. NOT_MODIFY skips the repository and completes at once, but it
 * still sets the flag and is passed to the tracker. If sending ends in an error, the completion
 * action does not run, so the flag stays unset and nothing is tracked.
 */
package com.drabenex.preguntados.classic.single.domain.action;

import com.drabenex.preguntados.classic.single.domain.model.UserImageQuestionFeedBackRepository;
import com.drabenex.preguntados.utils.preferences.LocalPreferences;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

public final class SendImageQuestionFeedback {
    private final UserImageQuestionFeedBackRepository userImageQuestionFeedBackRepository;
    private final LocalPreferences preferences;
    private final ImageQuestionFeedbackTracker questionImageFeedbackTracker;

    public SendImageQuestionFeedback(UserImageQuestionFeedBackRepository userImageQuestionFeedBackRepository, LocalPreferences preferences, ImageQuestionFeedbackTracker questionImageFeedbackTracker) {
        this.userImageQuestionFeedBackRepository = userImageQuestionFeedBackRepository;
        this.preferences = preferences;
        this.questionImageFeedbackTracker = questionImageFeedbackTracker;
    }

    public final Completable invoke(long userId, ImageQuestionFeedback feedback) {
        return this.sendToApi2(userId, feedback)
                .doOnComplete(new Action() {
                    @Override
                    public final void run() {
                        // The flag is saved before tracking, so an exception from the tracker
                        // still leaves the flag set.
                        markFeedbackSent();
                        questionImageFeedbackTracker.trackFeedback(feedback);
                    }
                });
    }

    private Completable sendToApi2(long userId, ImageQuestionFeedback feedback) {
        // NOT_MODIFY sends no request; an already-completed Completable lets the completion action
        // still run for it.
        if (ImageQuestionFeedback.NOT_MODIFY == feedback) {
            Completable completed = Completable.complete();
            return completed;
        } else {
            return this.userImageQuestionFeedBackRepository.sendFeedback(userId, feedback);
        }
    }

    private void markFeedbackSent() {
        // The key equals FEEDBACK_RESPONSE_FLAG in ImageQuestionFeedbackConstantsKt, so the two
        // must be kept in step.
        this.preferences.savePreference("user_sent_image_question_feedback", true);
    }
}
