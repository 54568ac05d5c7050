/*
 * Holds one language choice: id, display name and mutable selection flag.
 */
package com.drabenex.preguntados.classic.newgame.presentation.language

class NewGameLanguage(
    val id: String,
    val name: String,
    var isSelected: Boolean
)
