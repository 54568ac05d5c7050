/*
 * View side of the tutorial contract; it only needs to close itself.
 */
package com.drabenex.preguntados.rightanswer.tutorial.presentation;

public interface RightAnswerTutorialContract$View {
        void dismiss();
    }
