/*
 * State singleton for the not-loading case, carrying no data.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model

object NOT_LOADING : State()
