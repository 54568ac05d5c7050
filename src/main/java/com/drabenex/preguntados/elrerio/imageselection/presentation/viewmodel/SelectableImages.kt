/*
 * Groups exactly six selectable images, one per named field, for the image-selection screen.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel

data class SelectableImages(
    val first: SelectableImage,
    val second: SelectableImage,
    val third: SelectableImage,
    val fourth: SelectableImage,
    val fifth: SelectableImage,
    val sixth: SelectableImage
)
