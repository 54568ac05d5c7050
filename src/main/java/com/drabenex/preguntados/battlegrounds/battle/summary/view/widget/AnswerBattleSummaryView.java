/*
 * Compound answer row for the battle summary. Each constructor inflates the same layout into this
 * view and caches its button, text and two avatar children, and the setters forward to those
 * children. Clickability and background go to the inner button, so callers styling this view style
 * the button.
 */
package com.drabenex.preguntados.battlegrounds.battle.summary.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.percentlayout.widget.PercentFrameLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.pro.R;

public class AnswerBattleSummaryView extends PercentFrameLayout {

    private TextView answerText;
    private ViewGroup answerButton;
    private AvatarView avatarLeft;
    private AvatarView avatarRight;


    public AnswerBattleSummaryView(Context context) {
        super(context);
        initViews();
    }

    public AnswerBattleSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AnswerBattleSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with this as root attaches the layout's views as children, which the lookups rely
     * on. Every setter needs these fields, so each constructor must call this.
     */
    private void initViews() {
        View inflated = LayoutInflater.from(getContext()).inflate(R.layout.view_answer_battle_summary, this);
        answerButton = inflated.findViewById(R.id.answer_button);
        answerText = inflated.findViewById(R.id.answer_text);
        avatarLeft = inflated.findViewById(R.id.avatar_left);
        avatarRight = inflated.findViewById(R.id.avatar_right);
    }

    /**
     * Makes the avatar visible before loading the icon; nothing in this class hides it again, so
     * once set it stays shown.
     */
    public void setAvatarLeft(IUserPopulable iUserPopulable) {
        avatarLeft.setVisibility(VISIBLE);
        avatarLeft.displayIconImage(iUserPopulable);
    }

    public void setAvatarRight(IUserPopulable iUserPopulable) {
        avatarRight.setVisibility(VISIBLE);
        avatarRight.displayIconImage(iUserPopulable);
    }

    /**
     * Keeps this layout and the inner button in step; changing only one would leave the other
     * clickable.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        answerButton.setClickable(clickable);
    }

    public void setAnswer(String text) {
        answerText.setText(text);
    }

    // The background goes to the inner button, not to this layout
    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        answerButton.setBackgroundDrawable(drawable);
    }

    public void setTextColor(int color) {
        answerText.setTextColor(color);
    }
}
