/*
 * Separates plain questions from those carrying image, video or sound media.
 */
package com.drabenex.preguntados.questionsfactory.dto.enums;

public enum QuestionType {
    NORMAL,
    IMAGE,
    VIDEO,
    SOUND
}
