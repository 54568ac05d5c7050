/*
 * Stores whether the trivia intro has been seen. setHasSeen marks it seen and clear resets it to
 * unseen.
 */
package com.drabenex.preguntados.abtest;

public interface TriviaIntroRepository {

    boolean hasSeenBefore();

    void setHasSeen();

    void clear();
}
