/*
 * View callback through which the card description presenter dismisses its dialog.
 */
package com.drabenex.preguntados.gacha.card

interface CardDescriptionView {
    fun closeDialog()
}
