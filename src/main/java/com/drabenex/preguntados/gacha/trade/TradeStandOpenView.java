/*
 * Shows the open trade stand: a trade button plus three gem rewards, each labelled with the
 * duplicate-card price. The gems stay visible only while enough trades remain. The bright frame
 * indicator starts animating as soon as the view is built, and bind attaches the caller's click
 * handler to the button text.
 */
package com.drabenex.preguntados.gacha.trade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentFrameLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.widget.animation.BrightFrameAnimatedView;

public class TradeStandOpenView extends PercentFrameLayout {

    private View tradeStandButtonText;
    private View gemRewardLeft;
    private View gemRewardCenter;
    private View gemRewardRight;

    public TradeStandOpenView(Context context) {
        super(context);
        initViews();
    }

    public TradeStandOpenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TradeStandOpenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View tradeStandOpenView = LayoutInflater.from(getContext()).inflate(R.layout.view_trade_stand_open, this, true);
        tradeStandButtonText = tradeStandOpenView.findViewById(R.id.trade_stand_button_text);
        gemRewardLeft = tradeStandOpenView.findViewById(R.id.gem_reward_left);
        gemRewardCenter = tradeStandOpenView.findViewById(R.id.gem_reward_center);
        gemRewardRight = tradeStandOpenView.findViewById(R.id.gem_reward_right);
        BrightFrameAnimatedView brightIndicator = tradeStandOpenView.findViewById(R.id.bright_indicator);
        // The lights are switched on at construction, so every open stand animates from the start.
        brightIndicator.turnOn();

    }

    public final void updateGemVisibility(int availableTrades) {
        // Gems are shown by threshold and hidden with INVISIBLE, which keeps their layout space.
        // With 2 trades the center and right gems show and the left one hides; 0 hides all three,
        // and anything from 3 up shows all three.
        gemRewardLeft.setVisibility(availableTrades >= 3 ? VISIBLE : INVISIBLE);
        gemRewardCenter.setVisibility(availableTrades >= 2 ? VISIBLE : INVISIBLE);
        gemRewardRight.setVisibility(availableTrades >= 1 ? VISIBLE : INVISIBLE);
    }

    public void bind(OnClickListener onClickListener) {
        tradeStandButtonText.setOnClickListener(onClickListener);
    }

    /**
     * Each gem has its own price label, found inside that gem's view, and all three get the same
     * price.
     */
    public void setup(int duplicateCardPrice, int availableTrades) {
        ((TextView) gemRewardLeft.findViewById(R.id.price)).setText(String.valueOf(duplicateCardPrice));
        ((TextView) gemRewardCenter.findViewById(R.id.price)).setText(String.valueOf(duplicateCardPrice));
        ((TextView) gemRewardRight.findViewById(R.id.price)).setText(String.valueOf(duplicateCardPrice));
        updateGemVisibility(availableTrades);
    }

    public void updateAvaibleDiamonds(int availableTrades) {
        updateGemVisibility(availableTrades);
    }

}
