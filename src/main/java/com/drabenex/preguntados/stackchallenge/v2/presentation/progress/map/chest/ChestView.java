/*
 * Stands for one chest slot holding four variant views from its inflated layout: a big closed, a
 * closed, an open coins and an open gems chest. Each show method makes one variant visible and,
 * for closed ones, writes the target into it. None hides another, so earlier calls stay visible
 * and a slot can show several variants at once.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.map.chest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.stackchallenge.v2.core.domain.Reward;

public final class ChestView extends FrameLayout {

    public ChestView(Context context) {
        this(context, null);
    }

    public ChestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_stack_ch_chest, this);
    }

    public final void showAsBigClosed(int target) {
        getBigClosedChestView().setVisibility(View.VISIBLE);
        getBigClosedChestView().showTarget(target);
    }

    public final void showAsClosed(int target) {
        getClosedChestView().setVisibility(View.VISIBLE);
        getClosedChestView().showTarget(target);
    }

    /**
     * Only the reward's type is read: COINS, and every type other than GEMS, show the coins chest.
     */
    public final void showAsOpen(Reward reward) {
        switch (reward.getType()) {
            case COINS:
                getOpenCoinsChest().setVisibility(View.VISIBLE);
                break;
            case GEMS:
                getOpenGemsChest().setVisibility(View.VISIBLE);
                break;
            default:
                getOpenCoinsChest().setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each getter repeats the findViewById search on every call, so the two calls in each show
     * method look up the child twice.
     */
    private BigClosedChestView getBigClosedChestView() {
        return findViewById(R.id.big_closed_chest);
    }

    private ClosedChestView getClosedChestView() {
        return findViewById(R.id.closed_chest);
    }

    private OpenCoinsChestView getOpenCoinsChest() {
        return findViewById(R.id.open_coins_chest);
    }

    private OpenGemsChestView getOpenGemsChest() {
        return findViewById(R.id.open_gems_chest);
    }
}
