/*
 * Holds one week in seconds: 60 * 60 * 24 * 7 = 604800.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.service;

public final class NewGameFriendsServiceKt {

    private static final int SEVEN_DAYS_IN_SECONDS = 60 * 60 * 24 * 7;

}
