/*
 * Sealed status type whose only case is the singleton Shown.
 */
package com.drabenex.preguntados.questionwidgets.core.popup

sealed class PopUpStatus {

    object Shown : PopUpStatus()
}
