/*
 * Read-only pairing of a question with its iteration and cost info; ExtraChanceClassicGameService
 * supplies it to the save action.
 */
package com.drabenex.preguntados.extrachance.core.domain.model;

public interface NewExtraChance {

    ExtraChanceQuestion getQuestion();

    ExtraChanceInfo getInfo();

}
