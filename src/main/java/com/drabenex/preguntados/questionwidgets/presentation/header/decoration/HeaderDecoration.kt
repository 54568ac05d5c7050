/*
 * Declares the color, curve asset and timer color that each concrete header style must supply.
 */
package com.drabenex.preguntados.questionwidgets.presentation.header.decoration

import com.drabenex.preguntados.questionwidgets.presentation.header.category.TimerColor

abstract class HeaderDecoration {

    abstract val colorRes: Int

    abstract val curveAssetRes: Int

    abstract val timerColor : TimerColor
}
