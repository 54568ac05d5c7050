/*
 * Takes an email address, checks it, and logs in in the background, routing each server error code
 * to the next step: password entry, password reset, account creation, force update or a typo
 * notice. Account creation runs through a dialog whose acceptance packs the email into a Bundle
 * and reuses onAccept, which creates the user with the stored birth date. Both tasks report
 * outcomes through login and error trackers and, on success, call mCallbacks.onSuccessfulLogin and
 * the first-login check. Dependencies are built in onCreate, views are bound in onViewCreated, and
 * the editor listener is attached in onResume and removed in onStop.
 */
package com.drabenex.preguntados.login;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.errortracker.ErrorTracker;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.errorhandler.LoginException;
import com.drabenex.gamescommon.login.firstlogin.FirstLoginFactory;
import com.drabenex.gamescommon.login.firstlogin.FirstLoginTracker;
import com.drabenex.gamescommon.login.firstlogin.IsFirstLoginAction;
import com.drabenex.gamescommon.login.ui.ForceUpdateDialogFragment;
import com.drabenex.gamescommon.login.ui.LoginEventsTracker;
import com.drabenex.gamescommon.login.ui.NewAccountDialogFragment;
import com.drabenex.gamescommon.login.ui.UserPropertiesTracker;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.debug.DebugCore;
import com.drabenex.tools.edgetoedge.EdgeToEdgeTools;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.DialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.utils.Utils;

import kotlin.Unit;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class EmailFragment extends NavigationFragment<EmailFragment.Callbacks>
        implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    public interface Callbacks {
        void onAgreePrivacyClicked();

        void onAskPassword(final String email);

        void onSuccessfulLogin();

        void onAskResetPassword(final String email);

        void onSetInputEmail(String email);
    }

    /**
     * Bundle key that carries the email from the create-account dialog to onAccept.
     */
    private static final String EMAIL_KEY = "email_key";

    private EditText emailEditText;
    private TextView agreePrivacyButton;

    private LoginDataSource mDataSource;
    private CredentialsManager mCredentialsManager;
    private UserPropertiesTracker userPropertiesTracker;
    private LoginEventsTracker loginTracker;
    private IsFirstLoginAction isFirstLoginAction;
    private FirstLoginTracker firstLoginTracker;

    @Override
    public Callbacks getDummyCallbacks() {
        // Every method here is empty, so calls made through these callbacks have no effect.
        return new Callbacks() {

            @Override
            public void onSuccessfulLogin() {

            }

            @Override
            public void onAskPassword(final String pEmail) {
            }

            @Override
            public void onAskResetPassword(String email) {
            }

            @Override
            public void onAgreePrivacyClicked() {
            }

            @Override
            public void onSetInputEmail(String email) {
            }
        };
    }

    private void setupViews() {
        // Prefills the field with the last email saved by a non-social login attempt.
        emailEditText.setText(mDataSource.getLastNoSocialUserMail());
        emailEditText.setOnEditorActionListener(this::onEditorAction);
        agreePrivacyButton.setText(R.string.agree_privacy);
        agreePrivacyButton.setOnClickListener(this::onAgreePrivacyButtonClick);
    }

    private void bindViews(View rootView) {
        emailEditText = rootView.findViewById(com.drabenex.gamescommon.R.id.email_edit_text);
        agreePrivacyButton = rootView.findViewById(R.id.agree_privacy_button);
    }

    private void checkFirstLogin() {
        // The first-login event is tracked only when isFirstLoginAction reports a first login.
        if (isFirstLoginAction.invoke()) {
            firstLoginTracker.invoke();
        }
    }

    public static Fragment getNewFragment() {
        return new EmailFragment();
    }

    public void onAgreePrivacy() {
        mCallbacks.onAgreePrivacyClicked();
    }

    public final void login(final String email) {
        // The task shows the authenticating message while it runs; doInBackground records the
        // request before calling the data source.
        new DialogErrorManagedAsyncTask<EmailFragment, UserDTO>(getString(R.string.authenticating)) {

            @Override
            public UserDTO doInBackground() {
                loginTracker.loginRequest("email");
                return mDataSource.login(email);
            }

            @Override
            public void onException(final EmailFragment fragment, final Exception ex) {
                boolean showError = true;
                fragment.loginTracker.loginResponse("email", ex);
                fragment.loginTracker.loginEnterEmail(email);
                if (ex instanceof LoginException) {
                    int code = ((LoginException) ex).getCode();
                    // Every LoginException code hands the email to the host and starts with the
                    // generic error hidden; only the default branch turns it back on.
                    fragment.mCallbacks.onSetInputEmail(email);
                    showError = false;
                    switch (code) {
                        // For example, code 604 saves the email, opens password entry and shows no
                        // error dialog, while an unlisted code such as 500 reaches default, is
                        // logged as loginFail("email", 500) and shows the error.
                        case 602:
                        case 604:
                        case 605:
                            mDataSource.saveLastNoSocialUserMail(email);
                            fragment.mCallbacks.onAskPassword(email);
                            break;
                        case 301:
                            // Unlike the other handled codes, this one does not save the email
                            // before offering account creation.
                            showCreateAccountDialog(fragment, email);
                            break;
                        case 603:
                            mDataSource.saveLastNoSocialUserMail(email);
                            fragment.mCallbacks.onAskResetPassword(email);
                            break;
                        case 614:
                            mDataSource.saveLastNoSocialUserMail(email);
                            ForceUpdateDialogFragment.getForceUpdateDialogFragment(getHostActivity()).show(getHostActivity());
                            break;
                        case 202:
                            AcceptDialogFragment.newFragment(EmailFragment.this.getString(R.string.email_typo_desc),
                                    EmailFragment.this.getString(R.string.accept))
                                    .show(fragment.getFragmentManager(), "");
                            break;
                        default:
                            reportLoginFailure(fragment, code, ex);
                            showError = true;
                            break;
                    }
                } else {
                    // Errors that are not a LoginException carry no server code, so they are
                    // reported with code 0 and the error stays shown.
                    reportLoginFailure(fragment, 0, ex);
                }
                // The flag is set before delegating, so the call to super.onException sees it.
                setShowError(showError);
                super.onException(fragment, ex);
            }

            @Override
            public void onSuccess(final EmailFragment fragment, final UserDTO user) {
                // After the base handling, the email is saved for prefilling next time, and then
                // the host, the trackers and the first-login check are notified in that order.
                super.onSuccess(fragment, user);
                mDataSource.saveLastNoSocialUserMail(email);
                fragment.mCallbacks.onSuccessfulLogin();
                notifyLoginSuccess(fragment, email);
                checkFirstLogin();
            }
        }.execute(this);
    }

    public final void initDependencies(Context context) {
        // Runs from onCreate with the application context, so every tracker and the data source
        // exist before views or tasks use them.
        mDataSource = LoginDataSource.getInstance();
        mCredentialsManager = CredentialsManager.getInstance();
        loginTracker = new LoginEventsTracker(context);
        userPropertiesTracker = new UserPropertiesTracker(context);
        isFirstLoginAction = FirstLoginFactory.createIsFirstLoginAction(context);
        firstLoginTracker = FirstLoginFactory.createFirstLoginTracker();
    }

    /**
     * Only code 614 counts; the create-account path uses this check, while login matches 614
     * directly in its switch.
     */
    public final boolean isForceUpdateError(int code) {
        return code == 614;
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the IME send action is consumed; returning false for any other action lets the
        // system handle it.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitEmail();
            return true;
        }
        return false;
    }

    public final void onAgreePrivacyButtonClick(View view) {
        onAgreePrivacy();
    }

    /**
     * Reuses onAccept by wrapping the email in a Bundle under EMAIL_KEY; null is returned because
     * the type is Void.
     */
    public final Void onCreateAccountAccepted(String email) {
        Bundle data = new Bundle();
        data.putString(EMAIL_KEY, email);
        onAccept(data);
        return null;
    }

    public final void showCreateAccountDialog(EmailFragment fragment, String email) {
        NewAccountDialogFragment dialog = new NewAccountDialogFragment();
        // The Kotlin callback type needs a Unit result, hence the explicit Unit.INSTANCE.
        dialog.setOnAcceptCallback(() -> { onCreateAccountAccepted(email); return Unit.INSTANCE; });
        dialog.setTargetFragment(fragment, 0);
        dialog.show(fragment.getFragmentManager(), "create_user_dialog");
    }

    public final void removeEditorListener() {
        emailEditText.setOnEditorActionListener(null);
    }

    public final void hideKeyboard() {
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Utils.hideKeyboardFromWindow(activity, emailEditText.getWindowToken());
            }
        } catch (Exception e) {
            // avoid to throw exception
        }
    }

    public final void submitEmail() {
        // Guarded because the IME and menu actions can fire when the fragment is not attached to
        // an activity.
        if (isAdded()) {
            String email = emailEditText.getText().toString();
            int orientation = getResources().getConfiguration().orientation;
            // In landscape the keyboard is hidden before the email is checked, whatever the
            // outcome.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Utils.hideKeyboard(requireActivity());
            }
            // Empty input gets the required-email error, input rejected by Utils.checkEmail gets
            // the invalid-email error, and only accepted input hides the keyboard and logs in.
            if (TextUtils.isEmpty(email)) {
                Utils.setEditTextErrorWithColor(emailEditText, getString(R.string.error_email_required),
                        getResources().getColor(android.R.color.primary_text_dark));
            } else {
                if (Utils.checkEmail(email)) {
                    Utils.hideKeyboard(getHostActivity());
                    login(email);
                } else {
                    Utils.setEditTextErrorWithColor(emailEditText, getString(R.string.error_invalid_email),
                            getResources().getColor(android.R.color.primary_text_dark));
                }
            }
        }
    }

    public final void showKeyboard() {
        // Called 200 ms after onResume; it does nothing if the fragment has no activity or no
        // input method service is found.
        Context activity = getActivity();
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(emailEditText, 0);
            }
        }
    }

    public final void trackLoginError(int code, Exception exception) {
        // The breadcrumb and the "error code" metadata under "Login" are set before the exception
        // is tracked, so they go with that report.
        ErrorTracker.leaveBreadcrumb("login failed with error code: " + code);
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("error code", code);
        ErrorTracker.addMetadata("Login", metadata);
        ErrorTracker.track(exception);
    }

    public final void reportLoginFailure(EmailFragment fragment, int code, Exception exception) {
        // Shared by both tasks: one fail event for the login tracker plus an error-tracker report.
        fragment.loginTracker.loginFail("email", code);
        trackLoginError(code, exception);
    }

    public final void notifyLoginSuccess(EmailFragment fragment, String email) {
        fragment.loginTracker.loginSuccess("email");
        fragment.userPropertiesTracker.registerSuccess("email");
    }

    @Override
    public void onAccept(final Bundle extras) {
        // The onboarding flag is read on the calling thread, before the task starts, and is passed
        // with the birth date to createUser.
        String email = extras.getString(EMAIL_KEY);
        Boolean onboarded = DebugCore.shouldSkipOnboarding();
        new DialogErrorManagedAsyncTask<EmailFragment, UserDTO>(getString(R.string.authenticating)) {
            @Override
            public UserDTO doInBackground() {
                EmailFragment.this.loginTracker.loginRequest("create_account");
                return mDataSource.createUser(email, mCredentialsManager.getBirthDate(), onboarded);
            }

            @Override
            public void onException(final EmailFragment fragment, final Exception ex) {
                fragment.loginTracker.loginResponse("create_account", ex);
                if (ex instanceof LoginException) {
                    int code = ((LoginException) ex).getCode();
                    // Only a force-update code hides the generic error and opens the update
                    // dialog; every other failure is reported and goes to the base handling with
                    // the error flag unchanged.
                    if (isForceUpdateError(code)) {
                        setShowError(false);
                        ForceUpdateDialogFragment.getForceUpdateDialogFragment(getHostActivity()).show(getHostActivity());
                    } else {
                        reportLoginFailure(fragment, code, ex);
                    }
                } else {
                    reportLoginFailure(fragment, 0, ex);
                }
                super.onException(fragment, ex);
            }

            @Override
            public void onSuccess(final EmailFragment fragment, final UserDTO user) {
                // Unlike login, this success path saves no email for prefilling.
                super.onSuccess(fragment, user);
                fragment.mCallbacks.onSuccessfulLogin();
                notifyLoginSuccess(fragment, "email");
                checkFirstLogin();
            }
        }.execute(this);
    }

    @Override
    public void onCancel(Bundle extras) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the toolbar menu holding the ok
        // item.
        setHasOptionsMenu(true);
        initDependencies(requireContext().getApplicationContext());
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.drabenex.gamescommon.R.menu.login_v2_toolbar_menu, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.drabenex.gamescommon.R.layout.login_email_fragment, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar ok item submits in the same way as the IME send action.
        if (id == R.id.ok) {
            submitEmail();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Attached again here because onStop removes it; focus and a keyboard delayed by 200 ms
        // follow so the field is ready for typing.
        emailEditText.setOnEditorActionListener(this::onEditorAction);
        emailEditText.requestFocus();
        emailEditText.postDelayed(this::showKeyboard, 200);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The listener is attached again in setupViews and onResume.
        removeEditorListener();
        hideKeyboard();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupViews();
        // Applies the top cutout handling to the email container after the views are set up.
        EdgeToEdgeTools.applyTopCutOut(view.findViewById(com.drabenex.gamescommon.R.id.email_login_container));
    }

}
