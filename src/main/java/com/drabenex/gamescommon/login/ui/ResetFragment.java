/*
 * Screen that requests a password reset for an email address given when the fragment is built.
 * getNewFragment stores the address in the arguments, and onCreate reads it back and sets up the
 * data source and an event tracker. The reset button leads through requestPasswordReset to
 * sendPasswordReset. That task logs the request, calls the data source off the main thread, logs
 * any failure, and on success shows a confirmation dialog.
 */
package com.drabenex.gamescommon.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.tools.edgetoedge.EdgeToEdgeTools;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.DialogErrorManagedAsyncTask;

public class ResetFragment extends NavigationFragment<ResetFragment.Callbacks> {

    /**
     * Set by the AndroidAnnotations bean (ResetFragment_) when it builds this class.
     */
    protected LoginDataSource loginDataSource;
    protected AnalyticsLogger analyticsLogger;

    private LoginDataSource mDataSource;
    private String mEmail;
    private LoginEventsTracker loginEventsTracker;

    /**
     * Use this factory to create the fragment. onCreate reads the email from the arguments under
     * the key mEmail and would fail if no arguments had been set.
     */
    public static Fragment getNewFragment(String email) {
        Fragment fragment = new ResetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mEmail", email);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {

        };
    }


    private void onResetButtonClicked(View resetPassword) {
        requestPasswordReset();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataSource = LoginDataSource.getInstance();
        // Built from the application context, so the tracker keeps that context rather than the
        // activity.
        loginEventsTracker = new LoginEventsTracker(requireContext().getApplicationContext());
        Bundle args = getArguments();
        mEmail = args.getString("mEmail");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.login_reset_fragment, container, false);
        TextButton resetPassword = (TextButton) result.findViewById(R.id.reset_password_button);
        // Clicks go to onResetButtonClicked, which ignores the view and calls
        // requestPasswordReset.
        resetPassword.setOnClickListener(this::onResetButtonClicked);
        return result;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EdgeToEdgeTools.applyTopCutOut(view.findViewById(R.id.recover_password_main_content));
    }

    public final void sendPasswordReset(final String email) {
        new DialogErrorManagedAsyncTask<ResetFragment, Void>(getString(R.string.connecting)) {
            @Override
            public Void doInBackground() {
                // The request event is tracked on the background thread before the reset call, so
                // it is sent even when that call throws.
                loginEventsTracker.loginRequest(LoginEventsTracker.LoginSource.RESET_PASSWORD);
                mDataSource.resetPassword(email);
                return null;
            }

            @Override
            public void onError(ResetFragment fragment, Exception e) {
                // Logs the failure with the exception's code and message before the base error
                // handling runs.
                fragment.loginEventsTracker.loginResponse(LoginEventsTracker.LoginSource.RESET_PASSWORD, e);
                super.onError(fragment, e);
            }

            @Override
            public void onSuccess(ResetFragment fragment, Void result) {
                super.onSuccess(fragment, result);


                // Shown through the fragment handed back by the task, under the tag
                // reset_ok_dialog.
                NewPasswordSentDialogFragment gameDialogFragment = new NewPasswordSentDialogFragment();
                gameDialogFragment.show(fragment.getFragmentManager(), "reset_ok_dialog");
            }

        }.execute(ResetFragment.this);
    }

    /**
     * Always resets the address given when the fragment was built, never any typed input.
     */
    public void requestPasswordReset() {
        sendPasswordReset(mEmail);
    }

    public interface Callbacks {

    }
}
