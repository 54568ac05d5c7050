/*
 * Presenter side of the tutorial contract, driven by view lifecycle and input.
 */
package com.drabenex.preguntados.rightanswer.tutorial.presentation;

public interface RightAnswerTutorialContract$Presenter {

        void onViewCreated();

        void continueButtonPressed();
    }
