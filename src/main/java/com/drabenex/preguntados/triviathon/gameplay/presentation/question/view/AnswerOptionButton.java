/*
 * Wraps one inflated answer button in a percent frame layout and passes tag, click listener and
 * clickable state through to that inner button, so callers can treat the wrapper as the button.
 * Each of the five mark methods changes the inner button's background through setBackground and
 * sets its text color, to show a correct, incorrect, clicked, disabled or neutral state. The inner
 * button is looked up once in the constructor, so every other method relies on the layout holding
 * a CustomFontButton with id answer_button.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.percentlayout.widget.PercentFrameLayout;

import com.drabenex.preguntados.triviathon.R;
import com.drabenex.tools.widgetv2.CustomFontButton;

public final class AnswerOptionButton extends PercentFrameLayout {

    private CustomFontButton answerButton;

    public AnswerOptionButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflating with this as root attaches the layout to the wrapper, and the returned view is
        // the wrapper itself, so findViewById searches its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.sin_view_answer_option, this);
        this.answerButton = (CustomFontButton) view.findViewById(R.id.answer_button);
    }

    private final Drawable loadDrawable(int drawableRes) {
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }

    // Changing the background drawable resets the padding, so it is kept and restored.
    @SuppressLint({"NewApi"})
    private final void setBackground(int drawableRes) {
        Button button = this.answerButton;
        int paddingTop = button.getPaddingTop();
        Button button2 = this.answerButton;
        int paddingBottom = button2.getPaddingBottom();
        Button button3 = this.answerButton;
        int paddingLeft = button3.getPaddingLeft();
        Button button4 = this.answerButton;
        int paddingRight = button4.getPaddingRight();
        button4.setBackground(loadDrawable(drawableRes));
        Button button5 = this.answerButton;
        // Padding is read before the drawable changes and written back afterwards in left, top,
        // right, bottom order, matching the setPadding signature.
        button5.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public Object getTag() {
        Button button = this.answerButton;
        return button.getTag();
    }

    public final void markAsCorrectAnswer() {
        setBackground(R.drawable.selector_button_green);
        Button button = this.answerButton;
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Sets a gray background and stops clicks on the inner button only, and changes its
     * accessibility importance; the wrapper's own clickable flag and any attached listener stay as
     * they were.
     */
    public final void markAsDisabled() {
        setBackground(R.drawable.selector_button_gray);
        Button button = this.answerButton;
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        Button button2 = this.answerButton;
        button2.setClickable(false);
        CustomFontButton customFontButton = this.answerButton;
        ViewCompat.setImportantForAccessibility(customFontButton, 4);
    }

    public final void markAsIncorrectAnswer() {
        setBackground(R.drawable.selector_button_red);
        Button button = this.answerButton;
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Restores the neutral drawable and gray text; it does not undo the non-clickable or
     * accessibility changes made by markAsDisabled.
     */
    public final void resetMarks() {
        setBackground(R.drawable.selector_single_mode_button);
        Button button = this.answerButton;
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
    }

    public final void setAnswer(String answer) {
        Button button = this.answerButton;
        button.setText(answer);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        Button button = this.answerButton;
        button.setClickable(clickable);
    }

    /**
     * Uses the battle answer selector with white text to show a selection before the result is
     * known.
     */
    public final void setClickedColor() {
        AppCompatButton appCompatButton = this.answerButton;
        setBackground(R.drawable.selector_button_answer_battle);
        Button button = this.answerButton;
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        Button button = this.answerButton;
        button.setOnClickListener(onClickListener);
    }

    @Override
    public void setTag(Object tag) {
        Button button = this.answerButton;
        button.setTag(tag);
    }

    /**
     * Both short constructors pass 0 as defStyleAttr to the full constructor.
     */
    public AnswerOptionButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AnswerOptionButton(Context context) {
        this(context, null, 0);
    }
}
