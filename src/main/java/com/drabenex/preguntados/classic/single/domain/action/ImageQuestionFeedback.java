/*
 * Three image-question feedback adjustments: decrement, increment, or leave unchanged.
 */
package com.drabenex.preguntados.classic.single.domain.action;

public enum ImageQuestionFeedback {
    DECREMENT, INCREMENT, NOT_MODIFY
}
