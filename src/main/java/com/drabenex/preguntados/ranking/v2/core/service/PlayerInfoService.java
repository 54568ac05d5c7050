/*
 * Supplies a player's numeric id, Facebook id and name.
 */
package com.drabenex.preguntados.ranking.v2.core.service;

public interface PlayerInfoService {

    long getPlayerId();

    String getFacebookId();

    String getName();
}
