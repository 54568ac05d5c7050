/*
 * Abstraction for recording that the user opened the support view.
 */
package com.drabenex.preguntados.ui.help.analytics

interface HelpAnalytics {
    fun trackEnterSupportView()
}
