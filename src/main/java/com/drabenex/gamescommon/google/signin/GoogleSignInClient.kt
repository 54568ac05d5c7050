/*
 * Drives the Google sign-in flow for a fragment and reports each step to the view and the login
 * tracker. onSignInClicked disables the button, builds a fresh client, signs out any cached
 * account and hands the sign-in intent to the view. The result comes back through onSignInResult.
 * A returned Google account is then exchanged with the backend through loginDataSource on an IO
 * coroutine, and the outcome is switched back to the main thread to update the view. Google
 * errors, non-OK results and backend failures re-enable the login button.
 */
package com.drabenex.gamescommon.google.signin

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.drabenex.gamescommon.login.analytics.LoginTracker
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.gamescommon.login.datasource.LoginDataSource
import com.drabenex.gamescommon.login.datasource.dto.UserDTO
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.gms.auth.api.signin.GoogleSignInClient as SignInApiClient
import java.util.concurrent.CancellationException

class GoogleSignInClient(
    private val fragment: Fragment,
    private val view: GoogleSignInContract.View,
    private val loginTracker: LoginTracker,
    private val loginDataSource: LoginDataSource,
    private val credentialsManager: CredentialsManager
) : GoogleSignInContract.Actions {

    /**
     * Null until createSignInClient runs; signOut and launchSignInIntent do nothing while it is
     * null.
     */
    private var signInClient: SignInApiClient? = null

    fun buildSignInOptions(): GoogleSignInOptions =
        GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(fragment.getString(com.drabenex.gamescommon.R.string.com_drabenex_gsi))
            .requestEmail()
            .build()

    fun signOut() {
        signInClient?.signOut()
    }

    fun createSignInClient() {
        // requireNotNull throws if the fragment is not attached to an activity.
        signInClient = GoogleSignIn.getClient(requireNotNull(fragment.activity), buildSignInOptions())
    }

    fun disableLoginButton() {
        view.onDisableLoginButton()
    }

    fun enableLoginButton() {
        view.onEnableLoginButton()
    }

    /**
     * Shared failure path for Google errors and backend errors: it re-enables the button, shows
     * the error and tracks a failed google login.
     */
    fun onLoginFailed() {
        enableLoginButton()
        showLoginFailed()
        loginTracker.trackFailedLogin("google")
    }

    fun handleSignInTask(task: Task<GoogleSignInAccount>) {
        try {
            // getResult rethrows a failed task's error as ApiException, and its status code is
            // tracked as the failure reason.
            val account = task.getResult(ApiException::class.java)
            // Social success is tracked as soon as Google returns an account, before the backend
            // login starts.
            trackSocialLoginSuccess()
            loginWithGoogleAccount(account!!)
        } catch (e: ApiException) {
            trackSocialLoginFailure(e.statusCode.toString())
            // An ApiException yields two tracker events: the social-step failure and the overall
            // failed login.
            onLoginFailed()
        }
    }

    fun loginWithGoogleAccount(account: GoogleSignInAccount) {
        // Launched in the view lifecycle scope, so the request is cancelled when the fragment's
        // view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val loginResult: Result<UserDTO> = try {
                // The request is tracked inside the try, so a tracker error is also treated as a
                // failed login.
                loginTracker.trackLoginRequest("google")
                Result.success(
                    loginDataSource
                        .socialLogin("Google", account.id, account.idToken, account.email)
                )
            } catch (e: CancellationException) {
                // Coroutine cancellation is not reported as a failed login
                throw e
            } catch (e: Throwable) {
                // Any other error is captured as a failed Result, so it is tracked and shown
                // instead of escaping the coroutine.
                Result.failure(e)
            }
            loginResult.onSuccess {
                withContext(Dispatchers.Main) {
                    onLoginSucceeded(account)
                }
            }.onFailure { error ->
                loginTracker
                    .trackLoginResponse("google", error)
                // The tracker call stays on IO; only the UI updates move to Main.
                withContext(Dispatchers.Main) {
                    onLoginFailed()
                }
            }
        }
    }

    fun storeGoogleId(googleId: String) {
        credentialsManager.storeGoogleId(googleId)
    }

    fun showLoginFailed() {
        view.onShowFailedLogin()
    }

    fun launchSignInIntent() {
        signInClient?.let { client ->
            val signInIntent = client.signInIntent
            view.onNavigate(signInIntent)
        }
    }

    fun onLoginSucceeded(account: GoogleSignInAccount) {
        // The id is stored only when it is non-null; success is reported either way.
        account.id?.let { storeGoogleId(it) }
        view.onSuccessfulLogin()
        loginTracker.trackSuccessfulLogin("google")
    }

    fun trackSocialLoginFailure(status: String) {
        loginTracker.trackSocialLogin("google", false, status)
    }

    fun trackSignInResult(result: ActivityResult) {
        // RESULT_CANCELED is tracked as "cancel"; other codes are tracked by number.
        trackSocialLoginFailure(if (result.resultCode == Activity.RESULT_CANCELED) "cancel" else "result code ${result.resultCode}")
    }

    fun trackSocialLoginSuccess() {
        loginTracker.trackSocialLogin("google", true, null)
    }

    override fun onSignInClicked() {
        disableLoginButton()
        // A new client is built on every click, replacing any earlier one.
        createSignInClient()
        // Signing out first clears the cached account, so Google shows the account chooser instead
        // of silently reusing the last account.
        signOut()
        launchSignInIntent()
    }

    override fun onSignInResult(result: ActivityResult) {
        // Only RESULT_OK results are parsed; other codes are tracked and the button is re-enabled
        // without calling the backend.
        if (result.resultCode == Activity.RESULT_OK) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            handleSignInTask(task)
        } else {
            trackSignInResult(result)
            enableLoginButton()
        }
    }
}
