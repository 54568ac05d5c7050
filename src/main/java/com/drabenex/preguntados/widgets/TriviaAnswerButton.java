/*
 * Turns a Button3D into a trivia answer button with three text children (answer text, result copy
 * of that text, and vote count) from an inflated layout. setAnswer loads the text and resets
 * visibility, setAnswerCount and showResultText reveal the extra views, and the four show methods
 * set the visual state by pairing a background drawable with a text colour. Calls depend on order:
 * setAnswer hides the count, so setAnswerCount must come after it. Only setAnswer makes the main
 * text visible again after showResultText.
 */
package com.drabenex.preguntados.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class TriviaAnswerButton extends Button3D {
    /**
     * The lookup is deferred until first access and then cached, so the children found come from
     * the layout inflated in the constructor.
     */
    private final Lazy<TextView> answerTextViewDelegate;
    private final Lazy<TextView> answerTextResultViewDelegate;
    private final Lazy<TextView> answerCountTextViewDelegate;

    public TriviaAnswerButton(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * All three labels take one colour; the count and result views are coloured even while GONE,
     * so they are already right when shown.
     */
    private final void setNotAnsweredTextColors() {
        getAnswerTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.widget_trivia_answer_button_text_not_answered));
        getAnswerTextResultView().setTextColor(ContextCompat.getColor(getContext(), R.color.widget_trivia_answer_button_text_not_answered));
        getAnswerCountTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.widget_trivia_answer_button_text_not_answered));
    }

    private final TextView getAnswerCountTextView() {
        return this.answerCountTextViewDelegate.getValue();
    }

    private final TextView getAnswerTextResultView() {
        return this.answerTextResultViewDelegate.getValue();
    }

    private final TextView getAnswerTextView() {
        return this.answerTextViewDelegate.getValue();
    }

    public TriviaAnswerButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Both labels get the same text; the main text goes VISIBLE, result and count go GONE.
     */
    public final void setAnswer(String answerText) {
        getAnswerTextView().setText(answerText);
        getAnswerTextResultView().setText(answerText);
        getAnswerTextView().setVisibility(View.VISIBLE);
        getAnswerTextResultView().setVisibility(View.GONE);
        getAnswerCountTextView().setVisibility(View.GONE);
    }

    /**
     * The number is written as plain decimal text, so 42 shows "42"; the view becomes visible even
     * if setAnswer hid it earlier.
     */
    public final void setAnswerCount(long count) {
        TextView answerCountTextView = getAnswerCountTextView();
        answerCountTextView.setText(String.valueOf(count));
        getAnswerCountTextView().setVisibility(View.VISIBLE);
    }

    /**
     * The three answered states differ only in their background drawable; all of them use the same
     * answered text colour.
     */
    public final void showAnswered() {
        setBackgroundResource(R.drawable.background_widget_trivia_selected_answer_button);
        setAnsweredTextColors();
    }

    private final void setAnsweredTextColors() {
        getAnswerTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.widget_trivia_answer_button_text_answered));
        getAnswerTextResultView().setTextColor(ContextCompat.getColor(getContext(), R.color.widget_trivia_answer_button_text_answered));
        getAnswerCountTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.widget_trivia_answer_button_text_answered));
    }

    public final void showAnsweredCorrect() {
        setBackgroundResource(R.drawable.background_widget_trivia_correct_answer_button);
        setAnsweredTextColors();
    }

    public final void showAnsweredIncorrect() {
        setBackgroundResource(R.drawable.background_widget_trivia_incorrect_answer_button);
        setAnsweredTextColors();
    }

    /**
     * This undoes any answered state by restoring the constructor's background drawable together
     * with the not-answered colours.
     */
    public final void showNotAnswered() {
        setBackgroundResource(R.drawable.background_widget_trivia_answer_button);
        setNotAnsweredTextColors();
    }

    /**
     * Swaps the main text for its result copy.
     */
    public final void showResultText() {
        // The count view is left as it is, and nothing here can be reversed except a later
        // setAnswer call.
        getAnswerTextView().setVisibility(View.GONE);
        getAnswerTextResultView().setVisibility(View.VISIBLE);
    }

    public TriviaAnswerButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.answerTextViewDelegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.answer_text));
        this.answerTextResultViewDelegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.answer_text_result));
        this.answerCountTextViewDelegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.answer_count));
        // The inflated layout's children are attached to this button, so the lazy lookups above
        // can find them by id.
        LayoutInflater.from(context).inflate(R.layout.view_widget_trivia_answer_button, this, true);
        setBackground(ContextCompat.getDrawable(context, R.drawable.background_widget_trivia_answer_button));
        // The shadow height comes from a dimension resource converted to whole pixels, so it
        // scales with the screen density.
        setHeight3D(context.getResources().getDimensionPixelSize(R.dimen.trivia_answer_button_shadow_height));
    }

    /**
     * Bit 2 of the mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0;
     * the two-argument constructor passes 4, so only defStyleAttr is defaulted.
     */
    public TriviaAnswerButton(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
