/*
 * Inflates the text-only question card layout into itself, applies the card background, and fills
 * question_text on demand by looking it up on each call.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.triviathon.R;

public final class QuestionTextView extends ConstraintLayout implements QuestionTextContract.View {

    public QuestionTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View.inflate(context, R.layout.sin_view_question_text, this);
        // Sets the background after inflation so the card drawable applies to the whole container.
        setBackground(ContextCompat.getDrawable(context, R.drawable.card_img));
    }

    @Override
    public void setQuestionText(String questionText) {
        TextView textView = findViewById(R.id.question_text);
        textView.setText(questionText);
    }

    /**
     * Both short constructors pass 0 as defStyleAttr to the full constructor.
     */
    public QuestionTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public QuestionTextView(Context context) {
        this(context, null, 0);
    }
}
