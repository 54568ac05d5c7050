/*
 * Immutable value pairing an image identifier with its image URL string.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel

data class SelectableImage(val id: String, val imageUrl: String)
