/*
 * Wraps one answer button inflated from a layout so a battle question screen can set its text and
 * restyle it as pressed, correct, incorrect, disabled or reset. Click listeners, clickability and
 * tags are passed on to the inner button instead of being kept on this container, so callers can
 * treat the whole view as the button. The marking and disabling methods swap the background
 * through setBackground, which keeps the inner button's padding.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.question.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.drabenex.preguntados.pro.R;
import com.drabenex.tools.widgetv2.CustomFontButton;

public class AnswerOptionButton extends PercentFrameLayout {

    /**
     * Every public method uses this inner button, so it must be set before any of them runs; each
     * constructor does this by calling initViews.
     */
    private CustomFontButton answerButton;

    public AnswerOptionButton(final Context context) {
        super(context);
        initViews();
    }

    public AnswerOptionButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AnswerOptionButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        final View layout = inflate(getContext());
        answerButton = findAnswerButton(layout);
    }

    private View inflate(final Context context) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's children to this container and
        // returns the container, so findAnswerButton searches the whole attached tree.
        return layoutInflater.inflate(R.layout.view_answer_option, this);
    }

    private CustomFontButton findAnswerButton(final View layout) {
        return layout.findViewById(R.id.answer_button);
    }

    public void setAnswer(final String answer) {
        answerButton.setText(answer);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        answerButton.setOnClickListener(listener);
    }

    @Override
    public void setClickable(final boolean clickable) {
        // Both the container and the inner button are updated so they stay in step; the inner
        // button's flag decides whether the listener set through setOnClickListener fires.
        super.setClickable(clickable);
        answerButton.setClickable(clickable);
    }

    public void setClickedColor() {
        // Unlike the marking methods, this calls setBackgroundResource directly and so does not go
        // through the padding save and restore in setBackground.
        answerButton.setBackgroundResource(R.drawable.selector_button_answer_battle);
        answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    public void markAsCorrectAnswer() {
        setBackground(R.drawable.selector_button_green);
        answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    public void markAsIncorrectAnswer() {
        setBackground(R.drawable.selector_button_red);
        answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    public void resetMarks() {
        setBackground(R.drawable.selector_button_white);
        answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
    }

    @SuppressLint("NewApi")
    private void setBackground(final int drawableId) {
        final int paddingTop = answerButton.getPaddingTop();
        final int paddingBottom = answerButton.getPaddingBottom();
        final int paddingLeft = answerButton.getPaddingLeft();
        final int paddingRight = answerButton.getPaddingRight();
        // View.setBackground exists only from API 16 (Jelly Bean); older releases have only
        // setBackgroundDrawable, and the NewApi suppression covers this guarded call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            answerButton.setBackground(loadBackgroundDrawable(drawableId));
        } else {
            answerButton.setBackgroundDrawable(loadBackgroundDrawable(drawableId));
        }
        answerButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private Drawable loadBackgroundDrawable(final int drawableId) {
        return ContextCompat.getDrawable(getContext(), drawableId);
    }

    /**
     * Sets an object as the tag of the inner button
     *
     * @param obj Tag to be set.
     */
    @Override
    public void setTag(final Object obj) {
        answerButton.setTag(obj);
    }

    /**
     * Returns the inner's button tag.
     *
     * @return is the object set as the tag.
     */
    @Override
    public Object getTag() {
        return answerButton.getTag();
    }

    /**
     * Clicks are turned off only on the inner button; the container's own clickable flag keeps its
     * current value.
     */
    public void markAsDisabled() {
        setBackground(R.drawable.selector_button_gray);
        answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        answerButton.setClickable(false);
        // ViewCompat.setElevation takes a value in pixels and has no effect on releases without
        // elevation support.
        ViewCompat.setElevation(answerButton, 4);
    }
}
