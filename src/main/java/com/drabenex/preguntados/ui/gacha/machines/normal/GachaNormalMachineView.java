/*
 * Machine view that adds a multi button for pulling a batch of cards in one press. The batch size
 * starts at 9 and updateViews lowers it to the remaining card count when between 1 and 9 cards
 * remain, showing it as "x N". A press runs only if checkGemsAndPlay accepts the batch. On the
 * last card the press falls back to the single-card animation and requestCard; otherwise it runs
 * the multi animation and calls requestMultipleCards, and the end of that animation is reported
 * through onMultiAnimationFinish.
 */
package com.drabenex.preguntados.ui.gacha.machines.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.gacha.machines.view.GachaMachineView;
import com.drabenex.preguntados.ui.gacha.machines.view.GachaNormalMachineEvents;

public class GachaNormalMachineView extends GachaMachineView<GachaNormalMachineEvents> {

    protected TextView multiButtonText;
    protected View multiButton;
    /**
     * Batch size, which defaults to 9 and is lowered by updateViews.
     */
    private int multiCount = 9;

    public GachaNormalMachineView(Context context) {
        super(context);
        initViews(context);
    }

    public GachaNormalMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @Override
    protected void updateViews() {
        super.updateViews();

        // For example, 4 remaining gives multiCount 4 and the label "x 4". With 0 or more than 9
        // remaining, the current value is kept, and nothing here raises it again.
        if (gachaMachine.getRemainingCards() > 0
                && gachaMachine.getRemainingCards() <= 9) {
            multiCount = gachaMachine.getRemainingCards();
        }

        multiButtonText.setText(String.format("x %d", multiCount));
    }

    @Override
    protected void hideContent() {
        super.hideContent();
        multiButton.setVisibility(INVISIBLE);
    }

    @Override
    protected void showMachine() {
        super.showMachine();

        multiButton.setVisibility(VISIBLE);
    }

    protected void loadFrontImage() {
        // Nothing starts unless checkGemsAndPlay allows the whole batch.
        if (!checkGemsAndPlay(multiCount) ){
            return;
        }

       // With only one card left, the press takes the single-card path rather than a batch.
       if (gachaMachine.isLastCard()) {
            startCardAnimation();

            listener.requestCard();
        } else {
            startMultiAnimation();

            listener.requestMultipleCards(multiCount);
        }
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_gacha_machine, this);
        // Base views must be bound before the multi button is looked up in the same inflated
        // layout.
        super.bindViews();

        multiButton = findViewById(R.id.gacha_machine_multi_button);
        multiButtonText = findViewById(R.id.gacha_machine_multi_button_text);

        multiButton.setOnClickListener(view -> loadFrontImage());
    }

    /**
     * Keeps the multi button in step with the base controls so a batch can't be started while the
     * machine is disabled.
     */
    @Override
    public void disable() {
        super.disable();

        multiButton.setClickable(false);
        multiButton.setEnabled(false);
    }

    @Override
    public void enable() {
        super.enable();

        multiButton.setClickable(true);
        multiButton.setEnabled(true);
    }

    /**
     * The orchestrator animates multiCount cards and then notifies the listener, which decides
     * whether the cards can be shown yet.
     */
    protected void startMultiAnimation() {
        animationOrchestrator.startAnimation(multiCount, () -> listener.onMultiAnimationFinish());
    }
}
