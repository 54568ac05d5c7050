/*
 * A text-only question card: it inflates its own layout with itself as root, paints the card
 * background, and has one setter that writes the question into the text child found by id. Every
 * constructor funnels into the three-argument one, so inflating from XML or from code yields the
 * same children and background.
 */
package com.drabenex.preguntados.ui.game.question.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.view.QuestionTextContract;

public final class QuestionTextView extends ConstraintLayout implements QuestionTextContract.View {

	public QuestionTextView(@NonNull Context context) {
		this(context, null);
	}

	public QuestionTextView(@NonNull Context context,
	                        @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public QuestionTextView(@NonNull Context context,
	                        @Nullable AttributeSet attrs,
	                        int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View.inflate(context, R.layout.view_question_text, this);
		setBackground(ContextCompat.getDrawable(context, R.drawable.card_img));
	}

	@Override
	public void setQuestionText(@NonNull String questionText) {
		// The lookup runs on each call; nothing is cached between calls.
		TextView textView = findViewById(R.id.question_text);
		textView.setText(questionText);
	}

}
