/*
 * Screen actions the rating presenter calls to reveal the tutorial, subjects or share controls.
 */
package com.drabenex.preguntados.classic.single.presentation.rate;

public interface QuestionRateView {
    void makeVisibleShareMenu();
    void showSubjects();
    void showSubjectsTutorial();
    void showShareButtons();
}
