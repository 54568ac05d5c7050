/*
 * Tutorial state asking for an overlay on the random-opponent row.
 */
package com.drabenex.preguntados.classic.newgame.presentation.tutorial

object RandomOpponentTutorial : NewGameTutorial()
