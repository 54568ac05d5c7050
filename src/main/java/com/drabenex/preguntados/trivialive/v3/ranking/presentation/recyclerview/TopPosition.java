/*
 * Names the first three ranking places, each carrying its position as a display string.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.presentation.recyclerview;

public enum TopPosition {
    FIRST("1"),
    SECOND("2"),
    THIRD("3");

    private final String number;

    TopPosition(final String number) {
        this.number = number;
    }

    public final String getNumber() {
        return number;
    }
}
