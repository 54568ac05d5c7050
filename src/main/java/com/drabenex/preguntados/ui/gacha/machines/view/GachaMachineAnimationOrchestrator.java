/*
 * Runs the machine's card-drop sequence. It starts the countdown view and the spiral sound, then
 * asks the cards container to drop the requested number of cards. For each dropped card it plays a
 * sound and hands the card to the slot container for its landing animation. Each slot callback
 * raises a landed counter that the vibration check also reads. The first landing vibrates, and the
 * landing that brings the counter to the requested total calls the listener passed to
 * startAnimation.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.gacha.machines.GachaMachineCountDownView;
import com.drabenex.preguntados.utils.VibratorPlayer;
import com.drabenex.preguntados.utils.VibratorPlayerFactory;

public class GachaMachineAnimationOrchestrator {
    private GachaMachineCountDownView countDownView;
    private GachaMachineCardsContainerView cardsContainer;
    private GachaMachineCardSlotContainerView cardSlotContainer;
    private SoundManager soundManager;

    private AnimationListener listener;
    private int cardCount;
    private int landedCount;

    public GachaMachineAnimationOrchestrator(GachaMachineCardSlotContainerView cardSlotContainer, GachaMachineCountDownView countDownView, GachaMachineCardsContainerView cardsContainer, SoundManager soundManager) {
        this.countDownView = countDownView;
        this.cardSlotContainer = cardSlotContainer;
        this.cardsContainer = cardsContainer;
        this.soundManager = soundManager;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void startAnimation(AnimationListener listener) {
        startAnimation(1, listener);
    }

    /**
     * The listener can only fire if the cards container holds at least totalCards placements. With
     * fewer, dropCards drops nothing and no landing callback ever arrives. Counters are reset
     * here, so they describe only the latest run.
     */
    public void startAnimation(int totalCards, AnimationListener listener) {
        if (totalCards <= 0) {
            throw new RuntimeException("GachaMachineAnimationOrchestrator: Se intento realizar una animacion  de 0 o menos cartas cayendo");
        }

        this.cardCount = totalCards;
        this.landedCount = 0;

        countDownView.startAnimation(cardCount);
        soundManager.play(R.raw.sfx_gatcha_espiral);
        cardsContainer.dropCards(gachaCard -> {
            soundManager.play(R.raw.sfx_gatcha_carta_cae);
            cardSlotContainer.startCardSlotAnimation(gachaCard, gachaMachineCard -> {
                ++landedCount;
                vibrateOnFirstCard();
                // With 3 cards, the first two landings only count, and the third reaches cardCount
                // and calls onAnimationFinished.
                if (landedCount >= cardCount) {
                    listener.onAnimationFinished();
                }
            });
        }, cardCount);
    }

    /**
     * Fires only when landedCount is exactly 1, so only the first landing of a run vibrates. The
     * length is 200 for a single-card run and 1000 for any larger run, played with the cards
     * container's context.
     */
    private void vibrateOnFirstCard() {
        if (landedCount == 1) {
            VibratorPlayer vibrator = VibratorPlayerFactory.create();
            final int duration = cardCount == 1 ? 200 : 1000;
            vibrator.vibrate(cardsContainer.getContext(), duration);
        }
    }

    public interface AnimationListener {
        void onAnimationFinished();
    }
}
