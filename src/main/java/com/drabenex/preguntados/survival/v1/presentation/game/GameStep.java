/*
 * Steps of a survival game screen: a question, its result, then the finish.
 */
package com.drabenex.preguntados.survival.v1.presentation.game;

public enum GameStep {
    QUESTION,
    QUESTION_RESULT,
    FINISH
}
