/*
 * Read-only contract for the local player's id, name and facebookId value.
 */
package com.drabenex.preguntados.survival.v2.core.service;

public interface PlayerInfoService {
    String getFacebookId();

    String getName();

    long getPlayerId();
}
