/*
 * Chest states for a ladder milestone; MilestoneView gives only EMPTY its own image.
 */
package com.drabenex.preguntados.ladder.presentation.progress;

public enum ChestType {
    EMPTY,
    COINS,
    COINS_CREDITS,
    COINS_CREDITS_RIGHT_ANSWERS
}
