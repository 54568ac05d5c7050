/*
 * Open chest with coins: it adds only the inflation of its own layout to OpenChestView, and
 * ChestView makes it visible for coin rewards and for any type other than gems.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.map.chest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.drabenex.preguntados.R;

public final class OpenCoinsChestView extends OpenChestView {

    public OpenCoinsChestView(Context context) {
        this(context, null);
    }

    public OpenCoinsChestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenCoinsChestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_stack_ch_open_coins_chest, this);
    }

}
