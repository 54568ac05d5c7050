/*
 * Declares the analytics callbacks the rater reports, each tagged with a source.
 */
package com.drabenex.preguntados.apprater.domain.analytics

interface AppRaterAnalytics {
    fun trackShow(source: String)
    fun trackRate(source: String)
    fun trackRateLater(source: String)
    fun trackBack(source: String)
}
