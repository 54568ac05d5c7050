/*
 * Supplies the local player's id, name and Facebook id.
 */
package com.drabenex.preguntados.survival.v1.core.service;

public interface PlayerInfoService {
    long getPlayerId();

    String getName();

    String getFacebookId();
}
