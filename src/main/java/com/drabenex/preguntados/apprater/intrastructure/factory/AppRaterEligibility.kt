/*
 * Mutable flag that callers set and that is reset after a rater is shown.
 */
package com.drabenex.preguntados.apprater.intrastructure.factory

class AppRaterEligibility(var isEligible: Boolean = false) {

    fun setEligible() {
        isEligible = true
    }

    fun clear() {
        isEligible = false
    }
}
