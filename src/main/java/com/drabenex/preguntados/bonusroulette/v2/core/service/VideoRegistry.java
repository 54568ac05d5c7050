/*
 * Tracks video impressions, which RegisterVideoImpression adds through registerVideoImpression.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.service;

public interface VideoRegistry {

    boolean hasWatchedVideo();

    void registerVideoImpression();
}
