/*
 * Groups exactly six SelectableImage choices in fixed, named slots rather than a list.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation

data class SelectableImages(
    val first: SelectableImage,
    val second: SelectableImage,
    val third: SelectableImage,
    val fourth: SelectableImage,
    val fifth: SelectableImage,
    val sixth: SelectableImage
)
