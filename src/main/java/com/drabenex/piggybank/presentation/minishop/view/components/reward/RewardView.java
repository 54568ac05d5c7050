/*
 * Shows a purchasable reward, with a title, a buy button labelled with the price, and coin and
 * right-answer entries. The view is invisible from construction until init fills the title, price
 * and entries and then shows it. Callers attach the purchase action with onBuyButton and toggle
 * whether it can be bought with enablePurchase and disablePurchase, any number of times and in any
 * order. Child views are resolved through Lazy bindings keyed by id.
 */
package com.drabenex.piggybank.presentation.minishop.view.components.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.piggybank.R;
import com.drabenex.piggybank.presentation.minishop.view.RewardInfo;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardView extends ConstraintLayout {

    private final Lazy coinsReward = UIBindingsKt.bind(this, R.id.coin_reward);
    private final Lazy rightAnswerReward = UIBindingsKt.bind(this, R.id.ra_reward);
    private final Lazy buyButton = UIBindingsKt.bind(this, R.id.piggy_bank_buy_button);
    private final Lazy rewardTitle = UIBindingsKt.bind(this, R.id.piggy_bank_reward_title);

    public RewardView(@NonNull Context context) {
        this(context, null);
    }

    public RewardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.reward_layout, this, true);
        // Kept invisible so an unfilled title, price or entry never appears.
        hide();
    }

    public void init(@NonNull String rewardPrice,
                     @NonNull String rewardTitle,
                     @NonNull List<RewardInfo> currentReward) {
        getRewardTitle().setText(rewardTitle);
        // The button carries the price string as its label, taken exactly as passed.
        getBuyButton().setText(rewardPrice);
        // Entries are applied in list order, so a repeated type overwrites the earlier amount.
        for (RewardInfo reward : currentReward) {
            applyReward(reward);
        }

        show();
    }

    private void applyReward(RewardInfo reward) {
        // Types other than COIN and RIGHT_ANSWER fall through without changing anything.
        switch (reward.getType()) {

            case COIN:
                getCoinsReward().init(R.drawable.reward_coin, reward.getAmount());
                break;

            case RIGHT_ANSWER:
                getRightAnswerReward().init(R.drawable.rightanswer_icon, reward.getAmount());
                break;

        }
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    private StyleGuideTextButton getBuyButton() {
        return (StyleGuideTextButton) buyButton.getValue();
    }

    private RewardItemView getCoinsReward() {
        return (RewardItemView) coinsReward.getValue();
    }

    private TextView getRewardTitle() {
        return (TextView) rewardTitle.getValue();
    }

    private RewardItemView getRightAnswerReward() {
        return (RewardItemView) rightAnswerReward.getValue();
    }

    private void hide() {
        setVisibility(INVISIBLE);
    }

    public void onBuyButton(@NonNull Function0<Unit> onBuyButtonAction) {
        // setOnClickListener replaces any earlier listener, so only the latest action runs on a
        // click.
        getBuyButton().setOnClickListener(new BuyButtonClickListener(onBuyButtonAction));
    }

    public void enablePurchase() {
        // The listener stays attached; enabling and disabling only control whether the button
        // accepts clicks.
        getBuyButton().setEnabled(true);
    }

    public void disablePurchase() {
        getBuyButton().setEnabled(false);
    }
}
