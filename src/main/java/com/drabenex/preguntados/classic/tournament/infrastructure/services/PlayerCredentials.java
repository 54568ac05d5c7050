/*
 * Supplies the current player's identity; the tournament service reads only the user id.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure.services;

public interface PlayerCredentials {
    String getFacebookId();

    long getUserId();

    String getUsername();
}
