package com.drabenex.preguntados.questionwidgets.presentation.header.decoration

/**
 * A header decoration whose icon is a drawable resource.
 */
abstract class IconHeaderDecoration : HeaderDecoration() {

    abstract val iconRes: Int
}
