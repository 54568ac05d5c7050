/*
 * Wraps a category wheel with a centre button: a spin first runs without a target, then after 800
 * ms is redirected to stop on the requested slot. Wheel callbacks go to the listener given to
 * startSpin, which hears when the wheel stops and each time the arrow passes a category. The
 * button rocks in the direction of the spin.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.roulette.view.widget;

import android.content.Context;
import androidx.percentlayout.widget.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.game.category.wheel.CategoryWheelView;

public class BattleRouletteView extends PercentRelativeLayout {

    /**
     * Time of the last accepted arrow event; starting at 0 lets the first event through.
     */
    long lastCategoryChangeTime = 0;
    private CategoryWheelView wheelView;

	SpinListener spinListener;

	public BattleRouletteView(Context context) {
        super(context);
        initView();
    }

    public BattleRouletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_battle_roulette, this, true);
        wheelView = findViewById(R.id.roulette_background);
		final View rouletteButton = findViewById(R.id.roulette_button);
        wheelView.setListener(new CategoryWheelView.ICategoryWheelListener() {
            @Override
            public void onWheelStarted() {
            }

            // The battle wheel is never spun by hand, and a spin is not cut short.
            @Override
            public void onWheelStartedManually() {
            }

            @Override
            public void onAnimationCancelled(long spinTime) {
            }

            @Override
            public void onWheelFinished(Object category) {
				// Without a listener the stop goes unreported.
				if(spinListener != null){
					spinListener.onSpinFinished();
				}
            }

            @Override
            public void onCategoryChange(boolean cw) {
                // throttle the arrow sound and button animation
                if (System.currentTimeMillis() - lastCategoryChangeTime <= 100) {
                    // With events at 80 and 150 ms after an accepted one, the 80 ms event is
                    // dropped and the 150 ms event passes; dropped events do not move the
                    // timestamp.
                    return;
                }
				if(spinListener != null){
					spinListener.onArrowChangingCategory();
				}

				final int resId = (cw ?
						R.anim.spin_button_rotation_clockwise :
						R.anim.spin_button_rotation_counter_clockwise);
                rouletteButton.startAnimation(AnimationUtils.loadAnimation(getContext(), resId));
                lastCategoryChangeTime = System.currentTimeMillis();
            }
        });
    }

    public void startSpin(final int categoryIndex, SpinListener spinListener) {
        // Each call replaces the listener, so only the latest caller hears the finish, while an
        // earlier delayed stop still runs.
        this.spinListener = spinListener;
        wheelView.startIndefiniteSpin();
        postDelayed(() -> stopSpin(categoryIndex), 800);
    }

    private void stopSpin(int categoryIndex) {
        wheelView.startSpin(categoryIndex, "");
    }

	public interface SpinListener {
		void onSpinFinished();
		void onArrowChangingCategory();
	}
}
