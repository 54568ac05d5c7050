/*
 * Sealed base for one-off events such as NoLivesPopUp and TutorialPlayNavigation.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model

sealed class Event
