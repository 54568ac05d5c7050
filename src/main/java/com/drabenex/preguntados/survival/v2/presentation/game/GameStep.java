/*
 * Enumerates three game steps: a question, its result, and the finish.
 */
package com.drabenex.preguntados.survival.v2.presentation.game;

public enum GameStep {
    QUESTION, QUESTION_RESULT, FINISH
}
