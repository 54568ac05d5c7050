/*
 * Holds one image's id and URL for display and selection.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel

data class SelectableImage(
    val id: String,
    val imageUrl: String
)
