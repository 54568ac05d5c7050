/*
 * Fieldless payload object carried by the start-game socket message.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure.service;

public final class StartGameData {

}
