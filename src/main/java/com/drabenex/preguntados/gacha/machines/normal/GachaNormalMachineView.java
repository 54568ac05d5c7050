/*
 * Draws the normal gacha machine with an extra multi-drop button labelled with how many cards it
 * drops, at most nine. A click calls checkAndChargeGems for that count. If the machine is on its
 * last card, it runs the open animation and requestCard; otherwise it runs the multi animation and
 * requestMultipleCards. When the orchestrator's animation ends, notifyMultiAnimationFinished
 * forwards onMultiAnimationFinish to the listener.
 */
package com.drabenex.preguntados.gacha.machines.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineView;
import com.drabenex.preguntados.gacha.machines.view.GachaNormalMachineEvents;

public class GachaNormalMachineView extends GachaMachineView<GachaNormalMachineEvents> {

    protected View mMultiButton;
    protected TextView mMultiButtonText;

    /**
     * Upper limit on cards dropped per press.
     */
    private static final int sMaxCardsToDrop = 9;

    /**
     * Starts at the limit and changes only in refreshUi.
     */
    private int mCardsToDrop = sMaxCardsToDrop;

    public GachaNormalMachineView(Context context) {
        super(context);
        initViews(context);
    }

    public GachaNormalMachineView(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);
        initViews(context);
    }

    private void initViews(Context context) {

        inflate(context, R.layout.view_gacha_machine, this);
        // The base views are found only after the layout has been inflated into this view.
        super.findViews();
        mMultiButton = findViewById(R.id.gacha_machine_multi_button);
        mMultiButtonText = (TextView) findViewById(R.id.gacha_machine_multi_button_text);
        mMultiButton.setOnClickListener(this::onButtonClicked);
    }

    @Override
    public void refreshUi() {
        super.refreshUi();

        // Only remaining counts from 1 to 9 change the drop size. For example, 4 remaining gives
        // "x 4". A count of 0 or above 9 keeps the previous value, which is 9 initially.
        if (mGachaMachineDTO.getRemainingCards() > 0
                && mGachaMachineDTO.getRemainingCards() <= sMaxCardsToDrop) {
            mCardsToDrop = mGachaMachineDTO.getRemainingCards();
        }

        mMultiButtonText.setText(String.format("x %d", mCardsToDrop));
    }

    @Override
    public void hideContent() {
        super.hideContent();
        mMultiButton.setVisibility(INVISIBLE);
    }

    public final void notifyMultiAnimationFinished() {
        mListener.onMultiAnimationFinish();
    }

    public final void onButtonClicked(View view) {

        dropCards();
    }

    public void dropCards() {

        // Nothing is requested or animated unless the gem check returns true.
        if (checkAndChargeGems(mCardsToDrop)) {
            if (mGachaMachineDTO.isLastCard()) {
                startOpenAnimation();
                mListener.requestCard();
            } else {
                startMultiAnimation();
                mListener.requestMultipleCards(mCardsToDrop);
            }
        }
    }

    public void startMultiAnimation() {
        // The animation gets the same count as the request, and its completion callback reports
        // back to the fragment.
        mAnimationOrchestrator.startAnimation(mCardsToDrop, this::notifyMultiAnimationFinished);
    }

    @Override
    public void disable() {
        // Keeps the multi button in step with the base machine's disabled and enabled state.
        super.disable();
        mMultiButton.setClickable(false);
        mMultiButton.setEnabled(false);
    }

    @Override
    public void enable() {
        super.enable();
        mMultiButton.setClickable(true);
        mMultiButton.setEnabled(true);
    }

    @Override
    public void showContent() {
        super.showContent();
        mMultiButton.setVisibility(VISIBLE);
    }
}
