/*
 * Declares the operations a view needs to show a question's image and its text.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.view;

import android.graphics.Bitmap;

public interface QuestionImageContract {

    public interface View {
        void setQuestionImage(Bitmap bitmap);

        void setQuestionText(String text);
    }
}
