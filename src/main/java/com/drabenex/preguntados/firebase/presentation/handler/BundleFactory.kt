/*
 * Turns a query-style string such as "a=1&b=2" into a Bundle of string entries, splitting on "&"
 * and then on "=" inside the static create method.
 */
package com.drabenex.preguntados.firebase.presentation.handler

import android.os.Bundle

class BundleFactory {

    companion object {
        private const val REGULAR_EXPRESSION = "&"
        private const val INNER_REGULAR_EXPRESSION = "="

        fun create(notification: String): Bundle {
            val bundle = Bundle()
            // Pieces without a value, such as "x=", are skipped, and "a=b=c" stores "b" under "a".
            notification.split(REGULAR_EXPRESSION.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().forEach { deeplink ->
                deeplink.split(INNER_REGULAR_EXPRESSION.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    .takeIf { it.size >= 2 }?.let { entry -> bundle.putString(entry[0], entry[1]) }
            }
            return bundle
        }
    }
}
