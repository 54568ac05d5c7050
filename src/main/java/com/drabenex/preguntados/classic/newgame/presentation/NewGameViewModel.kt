package com.drabenex.preguntados.classic.newgame.presentation

/**
 * Default referral value for creating classic games. Changing the string changes the value that
 * gets sent.
 */
const val CREATE_CLASSIC_GAME_DEFAULT_REFERRAL = "new_game"
