/*
 * AnimationStatus singleton for the closed case, carrying no data.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model

object Closed : AnimationStatus()
