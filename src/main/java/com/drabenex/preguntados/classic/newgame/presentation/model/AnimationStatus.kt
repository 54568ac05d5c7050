/*
 * Sealed root for animation states such as Open and Closed.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model

sealed class AnimationStatus
