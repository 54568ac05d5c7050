/*
 * Defines the two sides of the image-feedback popup. The presenter receives the three answer
 * buttons, the view-created event and clicks. It drives the view by labelling each button with a
 * text and its ImageQuestionFeedback value, reading the increment, decrement and no-change texts,
 * and closing or continuing.
 */
package com.drabenex.preguntados.classic.single.presentation.imagefeedback;

import com.drabenex.preguntados.classic.single.domain.action.ImageQuestionFeedback;

public interface ImageFeedBackContract {

    interface View {
        boolean isActive();

        void close();

        void continueToRate();

        void setFirstButtonText(String text, ImageQuestionFeedback tag);

        void setSecondButtonText(String text, ImageQuestionFeedback tag);

        void setThirdButtonText(String text, ImageQuestionFeedback tag);

        String incrementStringResource();

        String decrementStringResource();

        String noModifyStringResource();

    }

    interface Presenter {
        void setAnswerButtons(ImageFeedbackAnswerButton[] imageFeedbackAnswerButtons);

        void onViewCreated();

        void onClickAnswer(ImageQuestionFeedback selectedFeedback, ImageFeedbackAnswerButton answerButton);
    }

}
