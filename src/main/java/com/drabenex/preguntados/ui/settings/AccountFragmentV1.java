/*
 * Shows the stored email and username and saves a new username and password for the signed-in
 * account. In onCreate the fragment takes the credentials singleton, and onCreateView reads it to
 * fill the fields. The save button and the save-changes dialog both run saveChanges. saveChanges
 * reads both fields on the main thread and sends them to the login service on a background task.
 * On success it clears the password field and calls onAccountChanged, then onProfileUpdated.
 * isModifyingInfo compares the fields with the stored credentials, so a caller can ask whether
 * edits are pending before leaving.
 */
package com.drabenex.preguntados.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.preguntados.R;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Account screen: shows the user's email and lets the user change the username and the password.
 * Saving sends both to the login service and tells the host that the profile changed.
 */
public class AccountFragmentV1 extends NavigationFragment<AccountFragmentV1.Callbacks> {

    /**
     * Set in onCreate, which runs before onCreateView and any later isModifyingInfo call read it.
     */
    private CredentialsManager credentialsManager;
    /**
     * Null until onCreateView has run, which is why isModifyingInfo checks it before reading
     * either field.
     */
    private EditText usernameText;
    private EditText passwordText;

    /**
     * What the account screen tells its host activity.
     */
    public interface Callbacks {
        void onAccountChanged();

        void onProfileUpdated();
    }

    /**
     * No-op callbacks handed out by getDummyCallbacks, so success calls do nothing when no host is
     * given.
     */
    private static final Callbacks DUMMY_CALLBACKS = new Callbacks() {
        @Override
        public void onAccountChanged() {
        }

        @Override
        public void onProfileUpdated() {
        }
    };

    public static Fragment getNewFragment() {
        return new AccountFragmentV1();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return DUMMY_CALLBACKS;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        credentialsManager = CredentialsManager.getInstance();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_v1, container, false);
        usernameText = view.findViewById(R.id.account_username);
        passwordText = view.findViewById(R.id.account_password);
        ((TextView) view.findViewById(R.id.account_email)).setText(credentialsManager.getEmail());
        // Prefilling the stored username and leaving the password empty makes isModifyingInfo
        // start as false.
        usernameText.setText(credentialsManager.getUsername());
        view.findViewById(R.id.account_save_button).setOnClickListener(v -> saveChanges());
        return view;
    }

    /**
     * True while the typed username differs from the stored one or a new password is typed.
     */
    public boolean isModifyingInfo() {
        if (usernameText == null) {
            return false;
        }
        String username = usernameText.getText().toString();
        // Example: with stored "ana", typed "ana" and an empty password it returns false; typing
        // "anna", or any character in the password, makes it true.
        return !username.equals(credentialsManager.getUsername()) || passwordText.getText().length() > 0;
    }

    /**
     * Asks whether to keep the edits: saving sends them, discarding leaves the screen.
     */
    public void showSaveChangesDialog() {
        new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.fu1_account_save_changes)
                .setPositiveButton(R.string.accept, (dialog, which) -> saveChanges())
                .setNegativeButton(R.string.cancel, (dialog, which) -> requireActivity().finish())
                .show();
    }

    private void saveChanges() {
        // Both values are read here on the main thread, before the task starts, because
        // doInBackground runs off it and must not touch the views.
        final String username = usernameText.getText().toString();
        final String password = passwordText.getText().toString();
        // The fragment goes in through execute(this) and comes back as the onSuccess parameter,
        // which is why the success code reaches its fields through that parameter.
        new AuthDialogErrorManagedAsyncTask<AccountFragmentV1, Void>(getString(R.string.loading)) {
            @Override
            public Object doInBackground() throws Exception {
                // Both values are always sent, even when only one changed; with no new password
                // typed, the password sent is the empty string.
                LoginDataSource.getInstance().updateProfile(username, password);
                return null;
            }

            @Override
            public void onSuccess(AccountFragmentV1 fragment, Void result) {
                super.onSuccess(fragment, result);
                // Emptying the password makes the password half of isModifyingInfo read false
                // again.
                fragment.passwordText.setText("");
                // The host hears onAccountChanged before onProfileUpdated.
                fragment.mCallbacks.onAccountChanged();
                fragment.mCallbacks.onProfileUpdated();
            }
        }.execute(this);
    }
}
