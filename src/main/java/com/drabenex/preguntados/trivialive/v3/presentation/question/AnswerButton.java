/*
 * Shows one answer option with two layouts and a highlight state. setAnswer shows only the main
 * answer text. setAnswerCount then switches to a left-aligned copy of that text plus a vote count,
 * so setAnswer must run first for the copied text to be right. The show* methods change the
 * background drawable and the text color of all three text views, and showNotAnswered returns to
 * the constructor's default look.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;
import com.drabenex.preguntados.widgets.Button3D;

import kotlin.Lazy;

public final class AnswerButton extends Button3D {
    /**
     * Each delegate is a kotlin Lazy keyed by a child view id, so its value is computed on the
     * first getValue call and reused after that; the private getters cast it to TextView.
     */
    private final Lazy answerTextViewDelegate = UIBindingsKt.bind(AnswerButton.this, R.id.answer_text);
    private final Lazy answerCountTextViewDelegate = UIBindingsKt.bind(AnswerButton.this, R.id.answer_count);
    private final Lazy answerTextViewInLeftDelegate = UIBindingsKt.bind(AnswerButton.this, R.id.answer_text_in_left);

    public AnswerButton(Context context) {
        this(context, null);
    }

    public AnswerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this button itself (attachToRoot true), so the children
        // named by the delegates belong to it.
        LayoutInflater.from(context).inflate(R.layout.trivia_live_v3_view_answer_button, this, true);
        setBackground(ContextCompat.getDrawable(context, R.drawable.trivia_live_background_answer_button));
        setHeight3D(context.getResources().getDimensionPixelSize(R.dimen.trivia_live_answer_button_shadow_height));
    }

    /**
     * Colors are applied to all three text views, hidden ones included, so switching between
     * text-only and count layouts later keeps a consistent color.
     */
    private void setTextColorNotAnswered() {
        getAnswerTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.answer_text_not_answered));
        getAnswerTextViewInLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.answer_text_not_answered));
        getAnswerCountTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.answer_text_not_answered));
    }

    private void setTextColorAnswered() {
        getAnswerTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.answer_text_answered));
        getAnswerTextViewInLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.answer_text_answered));
        getAnswerCountTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.answer_text_answered));
    }

    /**
     * Hides the count layout and shows only the main text.
     */
    public void setAnswer(String answerText) {
        getAnswerTextView().setText(answerText);
        getAnswerCountTextView().setVisibility(GONE);
        getAnswerTextViewInLeft().setVisibility(GONE);
        getAnswerTextView().setVisibility(VISIBLE);
    }

    public void setAnswerCount(long count) {
        // The count is shown in decimal with no formatting, so 1500 shows as "1500" and 0 shows as
        // "0".
        getAnswerCountTextView().setText(String.valueOf(count));
        // The left view takes whatever text the main view holds now, so after setAnswer("Paris")
        // and setAnswerCount(120) the button shows "Paris" on the left and "120".
        getAnswerTextViewInLeft().setText(getAnswerTextView().getText());
        getAnswerCountTextView().setVisibility(VISIBLE);
        getAnswerTextViewInLeft().setVisibility(VISIBLE);
        getAnswerTextView().setVisibility(GONE);
    }

    public void showAnswered() {
        setBackgroundResource(R.drawable.trivia_live_background_selected_answer_button);
        setTextColorAnswered();
    }

    public void showAnsweredCorrect() {
        setBackgroundResource(R.drawable.trivia_live_background_correct_answer_button);
        setTextColorAnswered();
    }

    public void showAnsweredIncorrect() {
        setBackgroundResource(R.drawable.trivia_live_background_incorrect_answer_button);
        setTextColorAnswered();
    }

    public void showNotAnswered() {
        // This is the same drawable the constructor sets, so it fully undoes any of the answered
        // backgrounds.
        setBackgroundResource(R.drawable.trivia_live_background_answer_button);
        setTextColorNotAnswered();
    }

    private TextView getAnswerCountTextView() {
        return (TextView) answerCountTextViewDelegate.getValue();
    }

    private TextView getAnswerTextView() {
        return (TextView) answerTextViewDelegate.getValue();
    }

    private TextView getAnswerTextViewInLeft() {
        return (TextView) answerTextViewInLeftDelegate.getValue();
    }
}
