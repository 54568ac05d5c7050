/*
 * A horizontal, centered row on a rounded translucent background that shows a coin reward amount;
 * the layout is inflated in the constructors.
 */
package com.drabenex.preguntados.ui.game.category.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.tools.widget.CustomFontTextView;

public class CoinRewardView extends LinearLayout {

    private CustomFontTextView coinQuantity;

    public CoinRewardView(Context context) {
        super(context);
        init();
    }

    public CoinRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public final void init() {
        // The layout's views are attached to this view itself, so `coinQuantity` can be found here
        // for `showCoinReward`.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_coin_reward, this, true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        coinQuantity = view.findViewById(R.id.coin_quantity);

        setBackgroundDrawable(ContextCompat.getDrawable(getContext(),R.drawable.bg_black_alpha_rounded));
    }

    /**
     * The number is written as plain digits, with no cap or formatting.
     */
    public void showCoinReward(int rewardQuantity) {
        coinQuantity.setText(String.valueOf(rewardQuantity));
    }
}
