/*
 * A power-up kind with a price of at least 1. The constructor maps its string name onto the Name
 * enum.
 */
package com.drabenex.preguntados.core.domain.powerup;

import com.drabenex.preguntados.model.validation.Preconditions;

public class PowerUp {

    private final Name name;
    private final int price;


    public PowerUp(String powerUpName, int powerUpPrice) {
        Preconditions.checkNotNull(powerUpName);
        // Name.valueOf throws IllegalArgumentException for a string that matches no constant
        // exactly, including case.
        Preconditions.checkArgument(powerUpPrice > 0, "price cannot be lower than 0");
        this.name = Name.valueOf(powerUpName);
        this.price = powerUpPrice;
    }


    public Name name() {
        return name;
    }

    public int price() {
        return price;
    }

    public enum Name {
        DOUBLE_CHANCE,
        BOMB,
        SWAP_QUESTION,
        EXTRA_TIME,
        SECOND_CHANCE;

        /**
         * Builds a new array on each call, in declaration order, so callers may change it without
         * affecting others.
         */
        public static Name[] all() {
            return new Name[] { DOUBLE_CHANCE, BOMB, SWAP_QUESTION, EXTRA_TIME, SECOND_CHANCE};
        }
    }
}
