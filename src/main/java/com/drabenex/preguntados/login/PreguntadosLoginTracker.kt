/*
 * Implements the shared LoginTracker by forwarding each login event to the events tracker. A
 * successful login also registers a user property and, only when the first-login action reports
 * true, fires the first-login tracker, so first-login tracking happens only on the success path.
 */
package com.drabenex.preguntados.login

import com.drabenex.gamescommon.login.analytics.LoginTracker
import com.drabenex.gamescommon.login.firstlogin.FirstLoginTracker
import com.drabenex.gamescommon.login.firstlogin.IsFirstLoginAction
import com.drabenex.gamescommon.login.ui.LoginEventsTracker
import com.drabenex.gamescommon.login.ui.UserPropertiesTracker

class PreguntadosLoginTracker(
    private val loginEventsTracker: LoginEventsTracker,
    private val propertiesTracker: UserPropertiesTracker,
    private val isFirstLoginAction: IsFirstLoginAction,
    private val firstLoginTracker: FirstLoginTracker
) : LoginTracker {
    override fun trackLoginRequest(source: String) {
        loginEventsTracker.loginRequest(source)
    }

    override fun trackLoginResponse(
        source: String,
        error: Throwable
    ) {
        loginEventsTracker.loginResponse(source, error)
    }

    override fun trackSocialLogin(
        source: String,
        isFirstTimeFacebookAccount: Boolean,
        error: String?
    ) = loginEventsTracker.socialLogin(source, isFirstTimeFacebookAccount, error)

    override fun trackSuccessfulLogin(source: String) {
        loginEventsTracker.loginSuccess(source)
        propertiesTracker.registerSuccess(source)
        trackFirstLoginIfNeeded()
    }

    override fun trackFailedLogin(source: String) {
        // Passes null as the second argument, unlike trackLoginResponse, which forwards its error.
        loginEventsTracker.loginFail(source, null)
    }

    fun trackFirstLoginIfNeeded() {
        // Both are invoked as functions, and the tracker runs only when the action returns true.
        if (isFirstLoginAction())
            firstLoginTracker()
    }
}
