/*
 * A question card that inflates its own child layout and then fills it: callers pass the question
 * image and text, plus optional font size and text padding. Each setter looks up its child by id
 * on every call rather than caching it. All three constructors chain to the three-argument one, so
 * inflation and the card background are always applied.
 */
package com.drabenex.preguntados.ui.game.question.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;

public final class QuestionImageView extends ConstraintLayout implements QuestionImageContract.View {

	public QuestionImageView(@NonNull Context context) {
		this(context, null);
	}

	public QuestionImageView(@NonNull Context context,
	                         @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public QuestionImageView(@NonNull Context context,
	                         @Nullable AttributeSet attrs,
	                         int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflates with this view as the root, so the image and text children exist before any
		// setter runs.
		View.inflate(context, R.layout.view_question_image, this);
		setBackground(ContextCompat.getDrawable(context, R.drawable.card_img));
	}

	/**
	 * The size goes to TextView.setTextSize, which reads it in scaled pixels.
	 */
	public void setFontSize(float newSize) {
		TextView text = findViewById(R.id.question_text);
		text.setTextSize(newSize);
	}

	@Override
	public void setQuestionImage(@NonNull Bitmap imageRepresentation) {
		ImageView imageView = findViewById(R.id.question_image);
		imageView.setImageBitmap(imageRepresentation);
	}

	@Override
	public void setQuestionText(@NonNull String questionText) {
		TextView textView = findViewById(R.id.question_text);
		textView.setText(questionText);
	}

	public void setTextPadding(int left, int top, int right, int bottom) {
		TextView view = findViewById(R.id.question_text);
		view.setPadding(left, top, right, bottom);
	}

}
