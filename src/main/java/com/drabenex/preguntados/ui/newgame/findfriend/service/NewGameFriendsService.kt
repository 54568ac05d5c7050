package com.drabenex.preguntados.ui.newgame.findfriend.service

/**
 * 60 * 60 * 24 * 7 = 604,800 seconds, well within Int range.
 */
private const val SEVEN_DAYS_IN_SECONDS = 60 * 60 * 24 * 7
