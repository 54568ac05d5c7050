/*
 * Custom card view that shows a question's text with an optional image, filling the
 * QuestionImageContract view role. Every constructor leads to the three-argument one, which
 * inflates the layout into this view and sets the card background. Callers set the text and bitmap
 * through the contract methods and use showImage and hideImage to switch the image on or off.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.question;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.game.question.view.QuestionImageContract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TopicsQuestionImageView extends ConstraintLayout implements QuestionImageContract.View {
    /**
     * Passes mask 6 (bits 2 and 4), so both the attribute set and the style default to null and 0.
     */
    public TopicsQuestionImageView(Context context) {
        this(context, null, 0, 6, null);
    }

    public TopicsQuestionImageView(Context context, AttributeSet attrs) {
        // Passes mask 4, so only the style attribute defaults to 0 and the given attributes are
        // kept.
        this(context, attrs, 0, 4, null);
    }

    public TopicsQuestionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The layout is attached directly to this view, so the later findViewById lookups for
        // question_image and question_text depend on that layout holding those ids.
        View.inflate(context, R.layout.topics_view_question_image, this);
        setBackground(ContextCompat.getDrawable(context, R.drawable.card_img));
    }

    /**
     * Each mask bit that is set replaces one argument with its default: bit 2 makes attrs null and
     * bit 4 makes defStyleAttr 0. With mask 6, for example, both are replaced and the values
     * passed in are ignored.
     */
    public TopicsQuestionImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask,
            DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * GONE also frees the image's layout space, so the text can take it; showImage reverses this.
     */
    public final void hideImage() {
        ImageView question_image = findViewById(R.id.question_image);
        Intrinsics.checkExpressionValueIsNotNull(question_image, "question_image");
        question_image.setVisibility(View.GONE);
    }

    @Override
    public void setQuestionImage(Bitmap imageRepresentation) {
        // A null bitmap fails the check before the image view is touched.
        Intrinsics.checkParameterIsNotNull(imageRepresentation, "imageRepresentation");
        ((ImageView) findViewById(R.id.question_image)).setImageBitmap(imageRepresentation);
    }

    @Override
    public void setQuestionText(String questionText) {
        Intrinsics.checkParameterIsNotNull(questionText, "questionText");
        TextView question_text = findViewById(R.id.question_text);
        Intrinsics.checkExpressionValueIsNotNull(question_text, "question_text");
        question_text.setText(questionText);
    }

    public final void showImage() {
        ImageView question_image = findViewById(R.id.question_image);
        Intrinsics.checkExpressionValueIsNotNull(question_image, "question_image");
        question_image.setVisibility(View.VISIBLE);
    }
}
