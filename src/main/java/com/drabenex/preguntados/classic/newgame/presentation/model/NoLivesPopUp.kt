/*
 * Event singleton with no payload; observers match on its type alone.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model

object NoLivesPopUp : Event()
