/*
 * Base of the closed set of tutorial states the versus screen reacts to.
 */
package com.drabenex.preguntados.classic.newgame.presentation.tutorial

sealed class NewGameTutorial
