/*
 * Contract exposing the current player's numeric id, Facebook id and display name.
 */
package com.drabenex.preguntados.teamrush.v1.core.service;

public interface PlayerInfoService {

    long getPlayerId();

    String getFacebookId();

    String getName();

}
