/*
 * Contract for reading and recording whether the tutorial was seen.
 */
package com.drabenex.preguntados.rightanswer.tutorial.infrastructure.service;

public interface RightAnswerTutorialEvents {

    boolean wasTutorialSeen();

    void saveUserSawTutorial();
}
