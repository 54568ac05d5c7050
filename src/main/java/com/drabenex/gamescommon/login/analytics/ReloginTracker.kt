package com.drabenex.gamescommon.login.analytics

/**
 * Analytics hooks for the relogin flow; every event carries the installation id and the relogin source.
 */
interface ReloginTracker {

    fun reloginRequest(installationId: String, source: String, url: String?)

    fun reloginSuccessResponse(installationId: String, source: String)

    fun reloginErrorResponse(installationId: String, source: String, errorCode: Int?, statusCode: Int?, errorMessage: String?)
}
