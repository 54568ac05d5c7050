/*
 * Builds a GoogleSignInClient for a fragment and its sign-in view, with a tracker from
 * LoginProvider and the shared login data source and credentials manager instances.
 */
package com.drabenex.preguntados.login

import androidx.fragment.app.Fragment
import com.drabenex.gamescommon.google.signin.GoogleSignInClient
import com.drabenex.gamescommon.google.signin.GoogleSignInContract
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.gamescommon.login.datasource.LoginDataSource

class GoogleSignInClientFactory {
    /**
     * requireContext throws unless the fragment is attached, so call this only after attachment.
     */
    fun create(fragment: Fragment, view: GoogleSignInContract.View) =
        GoogleSignInClient(
            fragment,
            view,
            LoginProvider.provideLoginTracker(fragment.requireContext()),
            LoginDataSource.getInstance(),
            CredentialsManager.getInstance()
        )
}
