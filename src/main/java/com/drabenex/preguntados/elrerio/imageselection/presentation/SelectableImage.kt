/*
 * Holds one image choice: a numeric id paired with its URL.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation

data class SelectableImage(val id: Long, val imageUrl: String)
