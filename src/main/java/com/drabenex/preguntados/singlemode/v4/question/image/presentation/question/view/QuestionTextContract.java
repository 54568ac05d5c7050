/*
 * Declares the view side of showing a question's text.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.view;

public interface QuestionTextContract {

    public interface View {
        void setQuestionText(String questionText);
    }
}
