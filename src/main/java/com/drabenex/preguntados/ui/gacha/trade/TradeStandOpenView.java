/*
 * Shows an open trade stand. Each constructor inflates the layout, caches the button and three
 * reward views, and turns on the bright indicator animation. bind attaches the caller's click
 * handler to the button. setup writes one price into all three rewards and then sets their
 * visibility. updateAvaibleDiamonds reruns only the visibility step, so the prices keep the values
 * from the last setup.
 */
package com.drabenex.preguntados.ui.gacha.trade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentFrameLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.widget.animation.BrightFrameAnimatedView;

public class TradeStandOpenView extends PercentFrameLayout {

    private View buttonText;
    private View rewardLeft;
    private View rewardCenter;
    private View rewardRight;

    public TradeStandOpenView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_trade_stand_open, this, true);

        buttonText = layout.findViewById(R.id.trade_stand_button_text);
        rewardLeft = layout.findViewById(R.id.gem_reward_left);
        rewardCenter = layout.findViewById(R.id.gem_reward_center);
        rewardRight = layout.findViewById(R.id.gem_reward_right);

        BrightFrameAnimatedView brightIndicator = layout.findViewById(R.id.bright_indicator);
        brightIndicator.turnOn();
    }

    public void bind(View.OnClickListener onClickListener) {
        buttonText.setOnClickListener(onClickListener);
    }

    /**
     * Each reward view holds its own child with the id price, so each lookup is scoped to that
     * reward's view. The same pricePerCard goes into all three.
     */
    public void setup(int pricePerCard, int avaibleDiamonds) {
        ((TextView) rewardLeft.findViewById(R.id.price)).setText(String.valueOf(pricePerCard));
        ((TextView) rewardCenter.findViewById(R.id.price)).setText(String.valueOf(pricePerCard));
        ((TextView) rewardRight.findViewById(R.id.price)).setText(String.valueOf(pricePerCard));
        updateRewardVisibility(avaibleDiamonds);
    }

    public void updateAvaibleDiamonds(int avaibleDiamonds) {
        updateRewardVisibility(avaibleDiamonds);
    }

    /**
     * The count passed in as avaibleDiamonds decides which rewards show, filling from the right: 1
     * shows the right one, 2 adds the center, and 3 or more shows all three. For example, 2 shows
     * center and right and hides left, while 0 or a negative number hides all three. INVISIBLE
     * rather than GONE keeps hidden rewards taking up their space, so the visible ones do not
     * shift.
     */
    private void updateRewardVisibility(int repeatedCards) {
        rewardLeft.setVisibility(repeatedCards >= 3 ? VISIBLE : INVISIBLE);
        rewardCenter.setVisibility(repeatedCards >= 2 ? VISIBLE : INVISIBLE);
        rewardRight.setVisibility(repeatedCards >= 1 ? VISIBLE : INVISIBLE);
    }

    public TradeStandOpenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TradeStandOpenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
