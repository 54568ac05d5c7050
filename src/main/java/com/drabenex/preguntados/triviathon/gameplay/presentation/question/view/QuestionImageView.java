/*
 * Inflates the image-question card layout into itself, sets the card background, and offers
 * setters for the question image, the text, and the text's size and padding. Each setter finds its
 * child by id on every call instead of caching it, so the layout must contain question_image and
 * question_text.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.triviathon.R;

public final class QuestionImageView extends ConstraintLayout implements QuestionImageContract.View {

    public QuestionImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View.inflate(context, R.layout.sin_view_question_image, this);
        setBackground(ContextCompat.getDrawable(context, R.drawable.card_img));
    }

    /**
     * TextView.setTextSize with a bare float treats the value as scaled pixels.
     */
    public final void setFontSize(float fontSize) {
        TextView textView = (TextView) findViewById(R.id.question_text);
        textView.setTextSize(fontSize);
    }

    @Override
    public void setQuestionImage(Bitmap bitmap) {
        ((ImageView) findViewById(R.id.question_image)).setImageBitmap(bitmap);
    }

    @Override
    public void setQuestionText(String questionText) {
        TextView textView = (TextView) findViewById(R.id.question_text);
        textView.setText(questionText);
    }

    /**
     * Values are in pixels and replace all four sides at once.
     */
    public final void setTextPadding(int left, int top, int right, int bottom) {
        ((TextView) findViewById(R.id.question_text)).setPadding(left, top, right, bottom);
    }

    /**
     * Both short constructors pass 0 as defStyleAttr to the full constructor.
     */
    public QuestionImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public QuestionImageView(Context context) {
        this(context, null, 0);
    }
}
