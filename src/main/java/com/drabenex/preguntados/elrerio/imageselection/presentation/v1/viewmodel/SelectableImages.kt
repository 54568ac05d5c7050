/*
 * Holds exactly six images as named fields, so the set's size cannot vary.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel

data class SelectableImages(
    val first: SelectableImage,
    val second: SelectableImage,
    val third: SelectableImage,
    val fourth: SelectableImage,
    val fifth: SelectableImage,
    val sixth: SelectableImage
)
