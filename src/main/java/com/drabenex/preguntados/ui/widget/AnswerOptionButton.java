/*
 * Answer choice widget that inflates one styled button into a percent layout and forwards text,
 * tag, click listener and clickability to it, so callers can treat the wrapper as the button. The
 * mark methods recolour that button for the correct, incorrect, disabled, clicked or neutral look
 * by swapping its background selector and text colour.
 */
package com.drabenex.preguntados.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.percentlayout.widget.PercentFrameLayout;

import com.drabenex.preguntados.R;
import com.drabenex.tools.widgetv2.CustomFontButton;

public class AnswerOptionButton extends PercentFrameLayout {

    /**
     * Inner button from view_answer_option; every public method acts on it, so initView must run
     * in each constructor before any of them is called.
     */
    private CustomFontButton answerButton;

    public AnswerOptionButton(Context context) {
        super(context);

        initView();
    }

    public AnswerOptionButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public AnswerOptionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        // Passing this as root attaches the inflated layout to the wrapper, and the returned view
        // is the wrapper itself, which is then searched for the button.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_answer_option, this);

        answerButton = view.findViewById(R.id.answer_button);
    }

    @SuppressLint("NewApi")
    private void setBackground(int backgroundResourceId) {
        // Padding is read first because setting a drawable background can replace a view's padding
        // with the drawable's own; restoring it keeps the text where it was.
        int paddingTop = answerButton.getPaddingTop();
        int paddingBottom = answerButton.getPaddingBottom();
        int paddingLeft = answerButton.getPaddingLeft();
        int paddingRight = answerButton.getPaddingRight();

        answerButton.setBackground(getBackgroundDrawable(backgroundResourceId));

        answerButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public final Drawable getBackgroundDrawable(int backgroundResourceId) {
        return ContextCompat.getDrawable(getContext(), backgroundResourceId);
    }

    @Override
    public Object getTag() {
        return answerButton.getTag();
    }

    public void markAsCorrectAnswer() {
        setBackground(com.drabenex.preguntados.widgets.R.drawable.selector_button_green);

        answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    public void markAsDisabled() {
        setBackground(R.drawable.selector_button_gray);

        answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // Disabling also blocks clicks and hides the button and its children from accessibility
        // services.
        answerButton.setClickable(false);
        ViewCompat.setImportantForAccessibility(answerButton, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    public void markAsIncorrectAnswer() {
        setBackground(com.drabenex.preguntados.widgets.R.drawable.selector_button_red);

        answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    public void resetMarks() {
        setBackground(R.drawable.selector_button_white);

        answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
    }

    public void setAnswer(String answer) {
        answerButton.setText(answer);
    }

    @Override
    public void setClickable(boolean enabled) {
        // Both views change because clicks are delivered to the inner button.
        super.setClickable(enabled);
        answerButton.setClickable(enabled);
    }

    public void setClickedColor() {
        answerButton.setBackgroundResource(R.drawable.selector_button_answer_battle);

        answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        answerButton.setOnClickListener(onClickListener);
    }

    @Override
    public void setTag(Object tag) {
        answerButton.setTag(tag);
    }

}
