/*
 * Contract for showing the new-game tutorial and aligning it to a view.
 */
package com.drabenex.preguntados.ui.tutorial

import android.view.View

interface NewGameTutorial {
    fun isTutorialVisible(): Boolean
    fun fitToGameButtonPosition(view: View)
}
