package com.drabenex.preguntados.datasource.dto.enums;

/**
 * Power-ups a player can use on a question; sent by name with an answer.
 */
public enum PowerUp {
    BOMB,
    DOUBLE_CHANCE,
    EXTRA_TIME,
    RIGHT_ANSWER,
    SECOND_CHANCE,
    SWAP_QUESTION
}
