/*
 * Common interface for exception reporting, so reporting can be swapped or disabled.
 */
package com.drabenex.amazon_ivs.error.tracker

interface ErrorTracker {
    fun notify(exception: Exception)
}
