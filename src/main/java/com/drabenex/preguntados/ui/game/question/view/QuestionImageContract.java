/*
 * Declares the two setters a question card with an image and text must provide.
 */
package com.drabenex.preguntados.ui.game.question.view;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface QuestionImageContract {

	interface View {
		void setQuestionImage(@NonNull Bitmap imageRepresentation);

		void setQuestionText(@NonNull String questionText);
	}

}
