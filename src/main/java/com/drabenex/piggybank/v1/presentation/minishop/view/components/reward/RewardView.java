/*
 * Presents an offer to buy: a title, a price on a buy button, and coin and right-answer reward
 * items. It starts invisible and becomes visible only after init has filled the texts and rewards.
 * Callers attach the purchase action through onBuyButton and switch the button on or off with
 * enablePurchase and disablePurchase. The view keeps no purchase state of its own beyond the
 * button's enabled flag.
 */
package com.drabenex.piggybank.v1.presentation.minishop.view.components.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.piggybank.R;
import com.drabenex.piggybank.v1.presentation.minishop.view.RewardInfo;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.Button3D;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardView extends ConstraintLayout {

    private final Lazy coinsRewardDelegate;
    private final Lazy rightAnswerRewardDelegate;
    private final Lazy buyButtonDelegate;
    private final Lazy rewardTitleDelegate;
    private final Lazy buttonPriceDelegate;

    public RewardView(Context context) {
        this(context, null, 0);
    }

    private final RewardItemView getCoinsReward() {
        return (RewardItemView) this.coinsRewardDelegate.getValue();
    }

    private final RewardItemView getRightAnswerReward() {
        return (RewardItemView) this.rightAnswerRewardDelegate.getValue();
    }

    private final Button3D getBuyButton() {
        return (Button3D) this.buyButtonDelegate.getValue();
    }

    private final TextView getRewardTitle() {
        return (TextView) this.rewardTitleDelegate.getValue();
    }

    private final TextView getButtonPrice() {
        return (TextView) this.buttonPriceDelegate.getValue();
    }

    public RewardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.coinsRewardDelegate = UIBindingsKt.bind(this, R.id.coin_reward);
        this.rightAnswerRewardDelegate = UIBindingsKt.bind(this, R.id.ra_reward);
        this.buyButtonDelegate = UIBindingsKt.bind(this, R.id.piggy_bank_buy_button);
        this.rewardTitleDelegate = UIBindingsKt.bind(this, R.id.piggy_bank_reward_title);
        this.buttonPriceDelegate = UIBindingsKt.bind(this, R.id.piggy_bank_button_price);
        LayoutInflater.from(context).inflate(R.layout.reward_layout, this, true);
        // The view is hidden as INVISIBLE rather than GONE, so it keeps its space in the parent
        // until init shows it.
        hide();
    }

    public final void init(String rewardPrice, String rewardTitle, List<RewardInfo> currentReward) {
        getRewardTitle().setText(rewardTitle);
        getButtonPrice().setText(rewardPrice);
        // An empty list still shows the view, leaving both reward items as the layout defines
        // them.
        for (RewardInfo rewardInfo : currentReward) {
            showReward(rewardInfo);
        }
        show();
    }

    public final void onBuyButton(Function0<Unit> onBuyButtonAction) {
        // Each call replaces the button's previous click listener, so only the most recent action
        // runs. The clicked view is not passed on to the action.
        getBuyButton().setOnClickListener(view -> onBuyButtonAction.invoke());
    }

    public final void enablePurchase() {
        getBuyButton().setEnabled(true);
    }

    public final void disablePurchase() {
        // The enabled state is set apart from the listener attached by onBuyButton, so either may
        // be called first.
        getBuyButton().setEnabled(false);
    }

    private final void show() {
        setVisibility(VISIBLE);
    }

    private final void hide() {
        setVisibility(INVISIBLE);
    }

    private final void showReward(RewardInfo rewardInfo) {
        // These icons differ from those in ProgressView's items. Types other than RIGHT_ANSWER and
        // COIN are ignored, and a repeated type overwrites the earlier amount.
        switch (rewardInfo.getType()) {
            case RIGHT_ANSWER:
                getRightAnswerReward().init(R.drawable.rightanswer_icon, rewardInfo.getAmount());
                break;
            case COIN:
                getCoinsReward().init(R.drawable.reward_coin, rewardInfo.getAmount());
                break;
            default:
                break;
        }
    }
}
