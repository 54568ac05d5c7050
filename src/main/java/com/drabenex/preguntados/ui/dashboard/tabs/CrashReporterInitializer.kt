/*
 * Reports the logged-in user to the error tracker. It reads credentials on a background coroutine
 * tied to the activity's lifecycle, and skips users whose id is not positive.
 */
package com.drabenex.preguntados.ui.dashboard.tabs

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope

import com.drabenex.errortracker.ErrorTracker
import com.drabenex.errortracker.User
import com.drabenex.gamescommon.login.datasource.CredentialsManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CrashReporterInitializer(
        private val credentialsManager: CredentialsManager
) {

    fun initialize(activity: ComponentActivity) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // An id of 0 or below yields null, so no user is set.
            val userId = credentialsManager.userId.takeIf { it.toLong() > 0 }
            userId?.let {
                val userName = credentialsManager.username
                // The id is converted to a Long and back to a String before building the User.
                setUser((userId.toLong()).toString(), userName, getNationalityName())
            }
        }
    }

    fun getNationalityName() = credentialsManager.nationality?.name

    fun setUser(userId: String, userName: String, nationalitySelected: String?) {
        val user = User(userId, userName, nationalitySelected)
        ErrorTracker.setUser(user)
    }
}
