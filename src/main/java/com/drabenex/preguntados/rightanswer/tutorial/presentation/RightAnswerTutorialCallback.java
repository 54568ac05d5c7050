/*
 * Lets the hosting screen learn that the tutorial was closed.
 */
package com.drabenex.preguntados.rightanswer.tutorial.presentation;

public interface RightAnswerTutorialCallback {

    void rightAnswerTutorialClosed();
}
