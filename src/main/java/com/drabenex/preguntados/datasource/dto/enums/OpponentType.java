/*
 * Distinguishes a random opponent from a friend opponent.
 */
package com.drabenex.preguntados.datasource.dto.enums;

public enum OpponentType {
    RANDOM,
    FRIEND
}
