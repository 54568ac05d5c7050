/*
 * Declares string constants naming an opponent's selected and unselected actions.
 */
package com.drabenex.preguntados.classic.newgame.presentation.list.adapter

const val ACTION_UNSELECTED = "unselected"
const val ACTION_SELECTED = "selected"
