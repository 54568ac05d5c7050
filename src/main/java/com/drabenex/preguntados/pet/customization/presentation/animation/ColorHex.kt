package com.drabenex.preguntados.pet.customization.presentation.animation

/**
 * Marks a String that holds a colour as "#RRGGBB" (or "#AARRGGBB"), the form Color.parseColor reads.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class ColorHex
