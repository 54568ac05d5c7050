/*
 * Sealed base for loading states such as LOADING and NOT_LOADING.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model

sealed class State
