/*
 * Single-method callback contract that receives a Throwable to be reported.
 */
package com.drabenex.preguntados.pet.presentation

internal interface CustomizationErrorNotifier {

    fun notify(throwable: Throwable)
}
