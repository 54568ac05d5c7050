/*
 * Screen that links the current Facebook account to an email and password entered by the user.
 * onCreate fetches the data source, Facebook manager and credentials manager singletons and turns
 * on the options menu. Choosing the OK menu item runs submit, which checks both fields and, if
 * they pass, starts linkSocialAccount. That task calls the data source off the main thread and, on
 * success, reports through the host's onSuccessfulLogin callback.
 */
package com.drabenex.gamescommon.login.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.task.FacebookAsyncTask;
import com.drabenex.preguntados.facebook.FacebookModule;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.utils.Utils;

public class LinkFragment extends NavigationFragment<LinkFragment.Callbacks> {

    private LoginDataSource mDataSource;
    private FacebookManager mFacebookManager;
    private CredentialsManager mCredentialsManager;

    public static Fragment getNewFragment() {
        return new LinkFragment();
    }

    /**
     * Fetches the shared instances. It must run before linkSocialAccount, because the task reads
     * mDataSource and mFacebookManager.
     */
    private void resolveDependencies() {
        mDataSource = LoginDataSource.getInstance();
        mFacebookManager = FacebookModule.getManager();
        mCredentialsManager = CredentialsManager.getInstance();
    }
    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onSuccessfulLogin() {

            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only on first creation. After a restore the saved state is non-null, so the
        // keyboard is not forced open again.
        if (savedInstanceState == null) {
            focusAndShowKeyboard(R.id.email_edit_text);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveDependencies();
        // Without this call, ok_menu would never be inflated and submit could not be reached from
        // the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ok_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.login_link_fragment, container, false);
        TextView enterTextView = (TextView) result.findViewById(R.id.enter_original_text_view);
        // Inserts the app name into the enter_original format string.
        enterTextView.setText(String.format(getString(R.string.enter_original), getString(R.string.app_name)));
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes only the OK item; every other item goes to the default handling.
        if (item.getItemId() == R.id.ok) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads both fields from the current view, so getView() must be non-null when this runs.
     * Errors add up: an empty email and an empty password are both marked in one pass, because
     * cancel is only ever set and never cleared.
     */
    public void submit() {
        EditText editTextEmail = (EditText) getView().findViewById(R.id.email_edit_text);
        String email = editTextEmail.getText().toString();
        EditText editTextPassword = (EditText) getView().findViewById(R.id.password_edit_text);
        String password = editTextPassword.getText().toString();

        boolean cancel = false;

        if (email.length() <= 0) {
            Utils.setEditTextErrorWithColor(editTextEmail, getString(R.string.error_email_required),
                    Color.BLACK);
            cancel = true;
        } else if (!Utils.checkEmail(email)) {
            Utils.setEditTextErrorWithColor(editTextEmail, getString(R.string.error_invalid_email),
                    Color.BLACK);
            cancel = true;
        }

        if (password.length() <= 0) {
            Utils.setEditTextErrorWithColor(editTextPassword, getString(R.string.error_password_required),
                    Color.BLACK);
            cancel = true;
        }

        // The keyboard is hidden and the request is sent only when every check has passed.
        if (!cancel) {
            Utils.hideKeyboard(getActivity());
            linkSocialAccount(email, password);
        }
    }

    /**
     * Runs on a FacebookAsyncTask that shows the authenticating message. The task is executed with
     * this fragment and hands it back to onSuccess.
     */
    public final void linkSocialAccount(final String email, final String password) {
        new FacebookAsyncTask<LinkFragment, UserDTO>(getString(R.string.authenticating), mFacebookManager) {
            @Override
            protected UserDTO doTaskInBackground() throws Exception {
                String facebookId = mFacebookManager.getID();
                // Links using the current Facebook id and access token together with the typed
                // email and password, under the provider name Facebook.
                return mDataSource.socialUsers("Facebook", facebookId, mFacebookManager.getAccessToken(), email, password);

            }

            @Override
            public void onSuccess(LinkFragment fragment, UserDTO userDTO) {
                // The base success handling runs first, and only then is the host told about the
                // login.
                super.onSuccess(fragment, userDTO);
                fragment.mCallbacks.onSuccessfulLogin();
            }
        }.execute(this);
    }

    public interface Callbacks {
        void onSuccessfulLogin();
    }

}
