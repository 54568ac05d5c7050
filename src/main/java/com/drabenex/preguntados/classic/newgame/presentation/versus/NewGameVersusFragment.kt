package com.drabenex.preguntados.classic.newgame.presentation.versus

/**
 * Every lookup of the tutorial fragment must use this same tag.
 */
private const val TAG_TUTORIAL_FRAGMENT = "tutorial"
