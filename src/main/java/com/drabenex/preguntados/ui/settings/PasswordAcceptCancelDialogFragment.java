/*
 * Shows a dialog where the user types a new password twice and saves it to their profile. Accept
 * runs validatePasswords, which marks the first failing field with an error, and only when both
 * checks pass does updateProfile2 send the stored username and the new password from a background
 * task. The dialog stays open after either button and closes only on cancel or after a successful
 * update. Both EditText fields are bound in onCreateView and read later by validation and by the
 * task, so they must exist before Accept is handled.
 */
package com.drabenex.preguntados.ui.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.utils.Utils;

public class PasswordAcceptCancelDialogFragment extends AcceptCancelDialogFragment implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    /**
     * Fragment tag that show uses to detect an instance already on screen.
     */
    private static final String TAG = "password_accept_cancel_dialog";

    private EditText passwordField;
    private EditText confirmField;
    private CredentialsManager credentialsManager;
    private LoginDataSource loginDataSource;

    @Override
    public int getLayoutResourceId() {
        return R.layout.password_accept_cancel_dialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        credentialsManager = CredentialsManager.getInstance();
        loginDataSource = LoginDataSource.getInstance();
        // Keeps the dialog open after a button press so validation errors stay visible; onCancel
        // and onSuccess dismiss it explicitly.
        setDismissOnButtonClick(false);
        // Supplies the title and the save and cancel button labels as the dialog's arguments
        // through getBundle.
        setArguments(getBundle(requireContext().getString(R.string.choose_your_password), getContext().getString(R.string.save), getContext().getString(R.string.cancel)));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = super.onCreateView(layoutInflater, viewGroup, bundle);

        if (rootView != null) {
            this.passwordField = rootView.findViewById(R.id.password_field);
            this.confirmField = rootView.findViewById(R.id.confirm_field);
        }

        return rootView;
    }

    @Override
    public void onAccept(Bundle bundle) {
        // validatePasswords returns true when the input is invalid, hence the negation: the
        // profile is updated only after both checks pass.
        if (!validatePasswords())
            updateProfile2();
    }

    @Override
    public void onCancel(Bundle bundle) {
        dismiss();
    }

    public void show(FragmentManager fragmentManager) {
        // Does nothing when a fragment with this tag is already in the manager, so repeated taps
        // do not stack dialogs.
        if (fragmentManager.findFragmentByTag(TAG) == null)
            super.show(fragmentManager, TAG);
    }

    /**
     * Returns true when the input is invalid and puts an error on the offending field. Length is
     * checked first, so a 4-character password reports the length error even if the confirmation
     * matches, while a 6-character password that differs from the confirmation flags the confirm
     * field.
     */
    private boolean validatePasswords() {
        boolean passwordsNotValid = false;
        EditText etThatHasIssue = null;
        String errorMessage = null;
        if (passwordField.getText().toString().length() >= 0 && passwordField.getText().toString().length() < 6) {
            errorMessage = getString(R.string.error_password_length);
            etThatHasIssue = passwordField;
        } else if (!passwordField.getText().toString().equals(confirmField.getText().toString())) {
            etThatHasIssue = confirmField;
            errorMessage = getString(R.string.error_passwords_not_match);
        }

        if (errorMessage != null && etThatHasIssue != null) {
            // The error text is drawn in black.
            Utils.setEditTextErrorWithColor(etThatHasIssue, errorMessage, Color.BLACK);
            passwordsNotValid = true;
        }
        return passwordsNotValid;
    }

    /**
     * Runs the update in an AuthDialogErrorManagedAsyncTask that shows the loading text; this
     * fragment is passed to execute and comes back as the fragment argument of onSuccess.
     */
    public final void updateProfile2() {
        final String loadingText = getResources().getString(R.string.loading);

        new AuthDialogErrorManagedAsyncTask<Fragment, Void>(loadingText) {

            @Override
            public Object doInBackground() {
                String username = credentialsManager.getUsername();
                String password = passwordField.getText().toString();
                loginDataSource.updateProfile(username, password);

                // The result type is Void, so nothing is returned; the value of updateProfile is
                // not used.
                return null;
            }

            @Override
            public void onSuccess(Fragment fragment, Void nothing) {
                super.onSuccess(fragment, nothing);
                // Qualified with the outer class because a bare this here is the anonymous task,
                // not the dialog.
                PasswordAcceptCancelDialogFragment.this.dismiss();
                Utils.showShortToast(fragment.requireActivity(), R.string.update_profile_success);
            }
        }.execute(this);
    }
}
