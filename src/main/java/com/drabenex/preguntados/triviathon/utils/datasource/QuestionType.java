/*
 * Enumerates question kinds: NORMAL plus image, video and sound.
 */
package com.drabenex.preguntados.triviathon.utils.datasource;

public enum QuestionType {
    NORMAL,
    IMAGE,
    VIDEO,
    SOUND
}
