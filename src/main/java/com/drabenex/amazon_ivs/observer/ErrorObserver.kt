/*
 * Callback contract for reporting an error identifier with a readable message.
 */
package com.drabenex.amazon_ivs.observer

interface ErrorObserver {
    fun notify(error: String, message: String)
}
