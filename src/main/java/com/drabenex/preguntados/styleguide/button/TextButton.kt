package com.drabenex.preguntados.styleguide.button

import java.util.Locale

/**
 * Locale.ROOT keeps the result the same whatever the device language. "hELLO" becomes "Hello", and
 * an empty string is returned unchanged.
 */
fun String.capitalizeText() =
    if (this.isNotEmpty()){
        this[0].toString().toUpperCase(Locale.ROOT) + this.substring(1).toLowerCase(Locale.ROOT)
    } else {
        this
    }
