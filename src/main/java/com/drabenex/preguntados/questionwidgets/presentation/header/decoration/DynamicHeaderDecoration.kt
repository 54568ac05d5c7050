package com.drabenex.preguntados.questionwidgets.presentation.header.decoration

/**
 * A header decoration whose icon is downloaded from iconUrl; fallbackIconRes shows when it can't be loaded.
 */
abstract class DynamicHeaderDecoration : HeaderDecoration() {

    abstract val iconUrl: String

    abstract val fallbackIconRes: Int
}
