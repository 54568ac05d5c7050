/*
 * Declares the single operation a text-only question view must support.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.view;

public interface QuestionTextContract {

    public interface View {
        void setQuestionText(String text);
    }
}
