/*
 * Performs a Google social login by sending a signed-in Google account's id, ID token and email to
 * the login data source inside an error-managed async task tied to a fragment. On success it
 * stores the Google account id through the credentials manager, then notifies the listener. On an
 * exception it lets the base task handle it first, then reports an error.
 */
package com.drabenex.gamescommon.google.signin.authentication;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class ApiGoogleLoginTask {

    private final LoginDataSource loginDataSource;
    private final CredentialsManager credentialsManager;

    public ApiGoogleLoginTask(LoginDataSource loginDataSource, final CredentialsManager credentialsManager) {
        this.loginDataSource = loginDataSource;
        this.credentialsManager = credentialsManager;
    }

    public interface LoginResultListener {
        void onSuccessfulLogin();
        void onError();
    }

    private void saveGoogleId(String googleId){
        credentialsManager.storeGoogleId(googleId);
    }

    public void doGoogleSocialLogin(final Fragment dialogManager, final GoogleSignInAccount result, final LoginResultListener loginResultListener) {
        final AuthDialogErrorManagedAsyncTask<Fragment, UserDTO> googleLoginTask = new AuthDialogErrorManagedAsyncTask<Fragment, UserDTO>() {
            @Override
            public UserDTO doInBackground() throws Exception {
                // The returned user is handed to onPostExecute, which ignores it beyond the base
                // call.
                return loginDataSource.socialLogin("Google", result.getId(), result.getIdToken(), result.getEmail());
            }

            @Override
            protected void onException(final Fragment dialogManager, final Exception exception) {
                // Base handling runs before the listener hears of the failure.
                super.onException(dialogManager, exception);
                loginResultListener.onError();
            }

            @Override
            protected void onPostExecute(Fragment dialogManager, UserDTO userDTO) {
                super.onPostExecute(dialogManager, userDTO);
                // The id is saved before the listener is told, so success handlers can rely on it
                // being stored.
                saveGoogleId(result.getId());
                loginResultListener.onSuccessfulLogin();
            }
        };
        // This fragment is the one passed back to both callbacks.
        googleLoginTask.execute(dialogManager);
    }
}
