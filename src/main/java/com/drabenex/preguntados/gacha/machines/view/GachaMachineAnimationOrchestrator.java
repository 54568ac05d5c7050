/*
 * Sequences the machine's card-drop effects. startAnimation resets the per-run counters, starts
 * the remaining-cards countdown, plays the spiral sound and asks the card container to drop the
 * requested number of cards. Each card the container reports triggers a fall sound and a slot
 * animation. Each slot landing bumps cardsAlreadyDropped, vibrates on the first landing, and calls
 * the listener once the landed count reaches cardsToDrop. Every callback of a run shares the two
 * counters, so starting a new run before the last one ends resets them under the earlier
 * callbacks.
 */
package com.drabenex.preguntados.gacha.machines.view;

import com.drabenex.preguntados.gacha.GachaSound;
import com.drabenex.preguntados.gacha.machines.GachaMachineCountDownView;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.utils.VibratorPlayerFactory;

import kotlin.Unit;

public class GachaMachineAnimationOrchestrator {

    private static final int SINGLE_CARD_VIBRATION_TIME = 200;
    private static final int MULTIPLE_CARDS_VIBRATION_TIME = 1000;

    private final GachaMachineCountDownView remainingCardsIndicator;
    private final GachaMachineCardSlotContainerView machineSlot;
    private final GachaMachineCardsContainerView cardContainer;

    private int cardsAlreadyDropped;

    private int cardsToDrop;

    public GachaMachineAnimationOrchestrator(GachaMachineCardSlotContainerView machineSlot,
                                             GachaMachineCountDownView remainingCardsIndicator,
                                             GachaMachineCardsContainerView cardContainer) {
        this.remainingCardsIndicator = remainingCardsIndicator;
        this.machineSlot = machineSlot;
        this.cardContainer = cardContainer;
    }

    public void startAnimation(AnimationListener listener) {
        startAnimation(1, listener);
    }

    public void startAnimation(int cardsToDrop, AnimationListener listener) {
        // Zero or negative counts throw. If the card container holds fewer cards than requested,
        // it drops none, so no landing arrives and the listener is not called.
        if (cardsToDrop <= 0) {
            throw new RuntimeException("GachaMachineAnimationOrchestrator: Se intento realizar una animacion " +
                    " de 0 o menos cartas cayendo");
        }
        this.cardsToDrop = cardsToDrop;
        this.cardsAlreadyDropped = 0;
        remainingCardsIndicator.startAnimation(cardsToDrop);
        SoundsModule.Sounds.play(GachaSound.GACHA_MACHINE_SPIRAL,
                GachaMachineAnimationOrchestrator::onSpiralSoundEnded);
        cardContainer.dropCards(card -> dropCardIntoSlot(listener, card), this.cardsToDrop);
    }

    /**
     * No-op completion callback; returning Unit lets this method reference stand in for a Kotlin
     * function type.
     */
    public static Unit onSpiralSoundEnded() {
        return Unit.INSTANCE;
    }

    public final void dropCardIntoSlot(AnimationListener listener, GachaMachineCard card) {
        SoundsModule.Sounds.play(GachaSound.GACHA_MACHINE_CARD_FALL,
                GachaMachineAnimationOrchestrator::onCardFallSoundEnded);
        machineSlot.startCardSlotAnimation(card, droppedCard -> onCardLanded(listener, droppedCard));
    }

    public static Unit onCardFallSoundEnded() {
        return Unit.INSTANCE;
    }

    public final void onCardLanded(AnimationListener listener, GachaMachineCard droppedCard) {
        cardsAlreadyDropped++;
        vibrateForDroppedCard();
        if (cardsAlreadyDropped >= cardsToDrop) {
            listener.onAnimationFinished();
        }
    }

    public final void vibrateForDroppedCard() {
        int randomVibrationDuration = SINGLE_CARD_VIBRATION_TIME;
        // Only the first dropped card vibrates
        if (cardsAlreadyDropped != 1) {
            return;
        }
        // Example: a three-card run vibrates once for 1000 ms when its first card lands, while a
        // single-card run vibrates for 200 ms.
        if (cardsToDrop == 1) {
            randomVibrationDuration = SINGLE_CARD_VIBRATION_TIME;
        } else {
            randomVibrationDuration = MULTIPLE_CARDS_VIBRATION_TIME;
        }
        VibratorPlayerFactory.create().vibrate(cardContainer.getContext(), randomVibrationDuration);
    }


    public interface AnimationListener {

        void onAnimationFinished();
    }
}
