/*
 * Shows one question's text inside a card. Each constructor inflates the question-text layout into
 * this view and sets the card drawable as its background. setQuestionText writes into the
 * question_text TextView, found through a per-instance id-to-view cache.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drabenex.preguntados.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class QuestionTextView extends ConstraintLayout implements QuestionTextContract.View {

    private HashMap _$_findViewCache;

    public QuestionTextView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs falls back to null and defStyleAttr falls back to 0.
        this(context, null, 0, 6, null);
    }

    public QuestionTextView(Context context, AttributeSet attrs) {
        // Mask 4 sets only bit 4, so the given attrs is kept and defStyleAttr becomes 0.
        this(context, attrs, 0, 4, null);
    }

    public QuestionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        View.inflate(context, R.layout.view_question_text, this);
        setBackground(ContextCompat.getDrawable(context, R.drawable.card_img));

    }

    // Default-arguments constructor: the mask tells which of attrs and defStyleAttr take their defaults
    public QuestionTextView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @SuppressWarnings("unchecked")
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            // A null result is cached as well but reads back as a miss, so an absent id is
            // searched again on the next call.
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final void setQuestionText(String questionText) {
        Intrinsics.checkParameterIsNotNull(questionText, "questionText");
        TextView question_text = (TextView) _$_findCachedViewById(R.id.question_text);
        // Fails fast if the layout has no question_text view, rather than failing later on a null.
        Intrinsics.checkExpressionValueIsNotNull(question_text, "question_text");
        question_text.setText(questionText);
    }
}
