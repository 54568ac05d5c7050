/*
 * Loading State variant that, unlike LOADING, carries no ViewPositionInfo.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model

object LOADING_NO_INFO : State()
