/*
 * Separates the sign-in screen's View callbacks, driven by GoogleSignInClient, from the Actions
 * entry points for a click and for the sign-in activity's result.
 */
package com.drabenex.gamescommon.google.signin

import android.content.Intent
import androidx.activity.result.ActivityResult

interface GoogleSignInContract {
    interface View {
        fun onDisableLoginButton()
        fun onNavigate(intent: Intent)
        fun onShowFailedLogin()
        fun onSuccessfulLogin()
        fun onEnableLoginButton()
    }

    interface Actions {
        fun onSignInClicked()
        fun onSignInResult(result: ActivityResult)
    }
}
