/*
 * Splits Google sign-in into two roles. View launches intents and shows login state and button
 * enablement. Actions receives the screen's sign-in request, activity results and pause events.
 */
package com.drabenex.gamescommon.google.signin;

import android.content.Intent;

public interface GoogleSignInContract {
    interface View {
        void navigate(Intent intent, int requestCode);
        void showSuccessfulLogin();
        void showErrorOnLogin();
        void disableLoginButton();
        void enableLoginButton();
    }

    interface Actions {
        void signIn();
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void onPause();
    }
}
