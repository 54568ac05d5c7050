/*
 * Declares the analytics hooks a login flow reports to, each call keyed by a login method string.
 */
package com.drabenex.gamescommon.login.analytics

interface LoginTracker {

    fun trackLoginRequest(method: String)

    fun trackLoginResponse(method: String, throwable: Throwable)

    fun trackFailedLogin(method: String)

    fun trackSuccessfulLogin(method: String)

    fun trackSocialLogin(method: String, isCreatingFromEmail: Boolean, error: String?)
}
