package com.drabenex.gamescommon.login.analytics

/**
 * Analytics hook for a social network login attempt and its result.
 */
interface SocialLoginTracker {

    fun socialLogin(source: String, success: Boolean, errorMessage: String?)
}
