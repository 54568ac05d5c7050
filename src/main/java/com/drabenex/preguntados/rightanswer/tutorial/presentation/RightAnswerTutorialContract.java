/*
 * Empty grouping type that names the tutorial's presenter and view contracts.
 */
package com.drabenex.preguntados.rightanswer.tutorial.presentation;

public interface RightAnswerTutorialContract {
}
