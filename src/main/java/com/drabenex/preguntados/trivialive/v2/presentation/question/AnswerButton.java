/*
 * Custom answer button for a trivia question that inflates its own layout into itself and switches
 * between unanswered, selected, correct and incorrect looks. Each state setter pairs a background
 * drawable with one of two text colors, applied to both the answer text and the count label, so
 * after any state setter the two labels share a color. setAnswer hides the count label, so call
 * setAnswerCount after setAnswer if the count should stay visible.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import kotlin.Lazy;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.Button3D;

public final class AnswerButton extends Button3D {

    // Child views are looked up lazily on first access
    private final Lazy answerTextViewDelegate = UIBindingsKt.bind(this, R.id.answer_text);
    private final Lazy answerCountTextViewDelegate = UIBindingsKt.bind(this, R.id.answer_count);

    public AnswerButton(Context context) {
        this(context, null);
    }

    public AnswerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true adds the layout's children directly under this view;
        // the lazy lookups are only used by the methods below, after this has run.
        LayoutInflater.from(context).inflate(R.layout.trivia_live_v2_view_answer_button, this, true);
        setBackground(ContextCompat.getDrawable(context, R.drawable.trivia_live_background_answer_button));
        // The shadow height is read in pixels from a dimension resource and passed to the Button3D
        // base through setHeight3D.
        setHeight3D(context.getResources().getDimensionPixelSize(R.dimen.trivia_live_answer_button_shadow_height));
    }

    private TextView getAnswerTextView() {
        return (TextView) answerTextViewDelegate.getValue();
    }

    private TextView getAnswerCountTextView() {
        return (TextView) answerCountTextViewDelegate.getValue();
    }

    /**
     * Setting new text also hides the count label, so a count from an earlier result is not shown
     * next to the new answer text.
     */
    public final void setAnswer(String answerText) {
        getAnswerTextView().setText(answerText);
        getAnswerCountTextView().setVisibility(View.GONE);
    }

    /**
     * The count is shown as a plain decimal string, for example 1234 becomes "1234", and the label
     * is made visible.
     */
    public final void setAnswerCount(long answerCount) {
        getAnswerCountTextView().setText(String.valueOf(answerCount));
        getAnswerCountTextView().setVisibility(View.VISIBLE);
    }

    /**
     * Restores the same background drawable that the constructor applies and uses the not-answered
     * text color.
     */
    public final void setUnanswered() {
        setBackgroundResource(R.drawable.trivia_live_background_answer_button);
        applyUnansweredColors();
    }

    /**
     * Selected, correct and incorrect differ only in their background drawable, and all three use
     * the answered text color.
     */
    public final void setSelectedState() {
        setBackgroundResource(R.drawable.trivia_live_background_selected_answer_button);
        applyAnsweredColors();
    }

    public final void setCorrect() {
        setBackgroundResource(R.drawable.trivia_live_background_correct_answer_button);
        applyAnsweredColors();
    }

    public final void setIncorrect() {
        setBackgroundResource(R.drawable.trivia_live_background_incorrect_answer_button);
        applyAnsweredColors();
    }

    private void applyAnsweredColors() {
        getAnswerTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.answer_text_answered));
        getAnswerCountTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.answer_text_answered));
    }

    private void applyUnansweredColors() {
        getAnswerTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.answer_text_not_answered));
        getAnswerCountTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.answer_text_not_answered));
    }
}
