/*
 * Shows the password step of an email login for the address passed in the fragment arguments, and
 * also offers Facebook and Google sign-in. The password is sent from the keyboard's send action or
 * the ok menu item through submitPassword into loginWithEmail. That runs the login on a
 * DialogErrorManagedAsyncTask, which reports success or failure back on this fragment. The
 * forgot-password link sends a reset email the same way. Google sign-in goes through a
 * GoogleSignInClient: it asks this fragment to launch an Intent via onNavigate, and the result
 * comes back through the launcher into handleGoogleSignInResult.
 */
package com.drabenex.preguntados.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.analytics.attribute.ConversionClickButtonAttributes;
import com.drabenex.gamescommon.analyticsevent.LoginEvent;
import com.drabenex.gamescommon.google.signin.GoogleSignInClient;
import com.drabenex.gamescommon.google.signin.GoogleSignInContract;
import com.drabenex.gamescommon.login.ui.FacebookLogInFragment;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.errorhandler.LoginException;
import com.drabenex.gamescommon.login.ui.ForceUpdateDialogFragment;
import com.drabenex.gamescommon.login.ui.INavigationCallbacks;
import com.drabenex.gamescommon.login.ui.LoginEventsTracker;
import com.drabenex.gamescommon.login.ui.NewPasswordRecoveredRecentlyDialogFragment;
import com.drabenex.gamescommon.login.ui.NewPasswordSentDialogFragment;
import com.drabenex.gamescommon.login.ui.UserPropertiesTracker;
import com.drabenex.preguntados.R;
import com.drabenex.tools.edgetoedge.EdgeToEdgeTools;
import com.drabenex.tools.taskv2.DialogErrorManagedAsyncTask;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.utils.Utils;

public class PasswordFragment extends FacebookLogInFragment implements GoogleSignInContract.View {

    private TextView forgotPasswordButton;
    private LoginEventsTracker loginEventsTracker;
    protected TextView mButtonFacebookText;
    protected EditText passwordEditText;
    private LoginDataSource mDataSource;
    /**
     * Read from the "newPassword" argument; when true, configureViews hides the forgot-password
     * link and the Facebook button. getNewFragment never sets that key, so fragments built there
     * keep false.
     */
    private boolean newUser;
    private String mEmail;
    private UserPropertiesTracker userPropertiesTracker;
    private View facebookSignInButton;
    private View googleSignInButton;
    private GoogleSignInClient googleSignInClient;
    /**
     * Registered in onViewCreated; onNavigate uses it, and its results are passed on to
     * googleSignInClient.
     */
    private ActivityResultLauncher<Intent> startActivityForResult;

    /**
     * These static accessors let the anonymous async tasks below reach this fragment's fields
     * through the context instance their callbacks receive.
     */
    public static LoginEventsTracker getLoginEventsTracker(PasswordFragment instance) {
        return instance.loginEventsTracker;
    }

    public static LoginDataSource getDataSource(PasswordFragment instance) {
        return instance.mDataSource;
    }

    /**
     * Returns the inherited mCallbacks as Object; loginWithEmail's onSuccess casts it to
     * INavigationCallbacks.
     */
    public static Object getCallbacks(PasswordFragment instance) {
        return instance.mCallbacks;
    }

    public static UserPropertiesTracker getUserPropertiesTracker(PasswordFragment instance) {
        return instance.userPropertiesTracker;
    }

    public static void requestPasswordFocus(PasswordFragment instance) {
        instance.focusPasswordField();
    }

    private void registerSignInResultLauncher() {
        startActivityForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleGoogleSignInResult(result));
    }

    /**
     * Needs bindViews to have run first, because it reads passwordEditText and
     * forgotPasswordButton. R.id.fb_view is the same view bound as facebookSignInButton.
     */
    private void configureViews(View view) {
        passwordEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> onPasswordEditorAction(textView, actionId, keyEvent));
        forgotPasswordButton.setPaintFlags(forgotPasswordButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (newUser) {
            forgotPasswordButton.setVisibility(View.GONE);
            view.findViewById(R.id.fb_view).setVisibility(View.GONE);
        }
    }

    private void createGoogleSignInClient() {
        // Passes this fragment as both arguments, so the client's view callbacks
        // (onEnableLoginButton, onNavigate and the rest) land here.
        googleSignInClient = new GoogleSignInClientFactory().create(this, this);
    }

    private void loginWithFacebook() {
        Utils.hideKeyboard(requireActivity());
        startFacebookLogin();
    }

    private void setupClickListeners() {
        forgotPasswordButton.setOnClickListener(view -> onForgotPasswordClick(view));
        facebookSignInButton.setOnClickListener(view -> onFacebookSignInClick(view));
        googleSignInButton.setOnClickListener(view -> onGoogleSignInClick(view));
    }

    private void bindViews(View rootView) {
        passwordEditText = rootView.findViewById(R.id.password_edit_text);
        mButtonFacebookText = rootView.findViewById(R.id.button_facebook_text);
        forgotPasswordButton = rootView.findViewById(R.id.password_forgot_button);
        facebookSignInButton = rootView.findViewById(R.id.fb_view);
        googleSignInButton = rootView.findViewById(R.id.google_view);
    }

    /**
     * Only IME_ACTION_SEND is consumed; returning false for other actions leaves them to the
     * default handling.
     */
    private boolean onPasswordEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitPassword();
            return true;
        }
        return false;
    }

    private void onFacebookSignInClick(View view) {
        loginWithFacebook();
    }

    private void onGoogleSignInClick(View view) {
        startGoogleSignIn();
    }

    /**
     * Stores the email under "mEmail", the key onCreate reads back.
     */
    public static Fragment getNewFragment(String email) {
        Fragment loginPassFragment = new PasswordFragment();
        Bundle arguments = new Bundle();
        arguments.putString("mEmail", email);
        loginPassFragment.setArguments(arguments);
        return loginPassFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataSource = LoginDataSource.getInstance();
        // Assumes arguments exist; getNewFragment always sets them, but a fragment created some
        // other way without arguments would throw a NullPointerException here.
        mEmail = getArguments().getString("mEmail");
        newUser = getArguments().getBoolean("newPassword", false);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(com.drabenex.gamescommon.R.menu.ok_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ok) {
            submitPassword();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Counts a "reset_password" request, then calls resetPassword off the main thread. Callbacks
     * get the fragment passed to execute as their context.
     */
    public final void sendPasswordRecoveryEmail(final String email) {
        new DialogErrorManagedAsyncTask<PasswordFragment, Void>(getString(R.string.connecting)) {
            @Override
            public Void doInBackground() {
                getLoginEventsTracker(PasswordFragment.this).loginRequest("reset_password");
                getDataSource(PasswordFragment.this).resetPassword(email);
                return null;
            }

            @Override
            public void onException(PasswordFragment context, Exception e) {
                getLoginEventsTracker(context).loginResponse("reset_password", e);
                // 610: a new password was already sent recently
                if ((e.getClass() == LoginException.class) && ((LoginException) e).getCode() == 610) {
                    final NewPasswordRecoveredRecentlyDialogFragment dialogFragment = new NewPasswordRecoveredRecentlyDialogFragment();
                    dialogFragment.show(context.getFragmentManager(), "reset_ok_dialog");
                    // This path skips super.onException and calls dismissDialog itself.
                    dismissDialog(context.getFragmentManager());
                } else {
                    super.onException(context, e);
                }
            }

            @Override
            public void onSuccess(PasswordFragment context, Void aVoid) {
                // The base handling runs before the confirmation dialog is shown.
                super.onSuccess(context, aVoid);
                final NewPasswordSentDialogFragment newPasswordSentDialogFragment = new NewPasswordSentDialogFragment();
                newPasswordSentDialogFragment.show(context.getFragmentManager(), "reset_ok_dialog");
            }
        }.execute(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_password_fragment, container, false);
    }

    /**
     * On success it notifies the navigation callbacks, records tracker events and then calls
     * completeLogin. Failures are split by exception type below.
     */
    public final void loginWithEmail(final String email, final String password, boolean isNewUser) {
        new DialogErrorManagedAsyncTask<PasswordFragment, UserDTO>(getString(R.string.authenticating)) {
            @Override
            public UserDTO doInBackground() {
                getLoginEventsTracker(PasswordFragment.this).loginRequest("email_password");
                return getDataSource(PasswordFragment.this).login(email, password);
            }

            @Override
            public void onException(PasswordFragment context, Exception e) {
                getLoginEventsTracker(context).loginResponse("email_password", e);
                // Only non-LoginException failures record loginFail; login errors carrying a code
                // skip it.
                if (!(e instanceof LoginException)) {
                    getLoginEventsTracker(context).loginFail("email", null);
                    super.onException(context, e);
                    return;
                }
                int code = ((LoginException) e).getCode();
                // Focus and the keyboard return to the password field for every coded login error,
                // including 614.
                requestPasswordFocus(PasswordFragment.this);
                // 614: the app version is no longer supported
                if (code == 614) {
                    // Error display is turned off before super.onException runs, so the force-update
                    // dialog is what the user sees.
                    setShowError(false);
                    super.onException(context, e);
                    final ForceUpdateDialogFragment forceUpdateDialogFragment = ForceUpdateDialogFragment.getForceUpdateDialogFragment(getHostActivity());
                    forceUpdateDialogFragment.show(getHostActivity());
                } else {
                    super.onException(context, e);
                }
            }

            @Override
            public void onSuccess(PasswordFragment context, UserDTO user) {
                // Order matters here: base success handling comes first, then navigation, tracking
                // and completeLogin last.
                super.onSuccess(context, user);
                ((INavigationCallbacks) getCallbacks(context)).onSuccessfulLogin();
                getLoginEventsTracker(context).loginSuccess("email");
                getUserPropertiesTracker(context).registerSuccess("email");
                final LoginEvent loginEvent = new LoginEvent();
                loginEvent.setType("user_pass");
                PasswordFragment.this.completeLogin();
            }
        }.execute(this);
    }

    /**
     * The 200 ms delay lets the focus change settle before the keyboard is requested. The posted
     * call can run after the fragment has detached, which is why showSoftKeyboard checks for a
     * null activity.
     */
    public final void focusPasswordField() {
        passwordEditText.requestFocus();
        passwordEditText.postDelayed(() -> showSoftKeyboard(), 200);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to this screen focuses the field and opens the
        // keyboard again.
        super.onResume();
        focusPasswordField();
    }

    public void recoverPassword() {
        sendPasswordRecoveryEmail(mEmail);
    }

    /**
     * Disables the Facebook and forgot-password buttons while Google sign-in runs;
     * onEnableLoginButton turns them back on.
     */
    public final void startGoogleSignIn() {
        Utils.hideKeyboard(requireActivity());
        facebookSignInButton.setEnabled(false);
        forgotPasswordButton.setEnabled(false);
        trackConversionClick();
        googleSignInClient.onSignInClicked();
    }

    public final void initTrackers(@NonNull View view) {
        loginEventsTracker = new LoginEventsTracker(view.getContext());
        userPropertiesTracker = new UserPropertiesTracker(view.getContext());
    }

    public final void handleGoogleSignInResult(ActivityResult result) {
        googleSignInClient.onSignInResult(result);
    }

    /**
     * This is the only place that re-enables all three buttons.
     */
    @Override
    public void onEnableLoginButton() {
        googleSignInButton.setEnabled(true);
        facebookSignInButton.setEnabled(true);
        forgotPasswordButton.setEnabled(true);
    }

    @Override
    public void onDisableLoginButton() {
        // Only the Google button is disabled here; the other two stay as they are.
        googleSignInButton.setEnabled(false);
    }

    @Override
    public void onSuccessfulLogin() {
        mCallbacks.onSuccessfulLogin();
    }

    @Override
    public void onShowFailedLogin() {
        Toast.makeText(requireContext(), getString(R.string.error_authentication_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNavigate(@NonNull Intent intent) {
        // Throws if called before registerSignInResultLauncher has run in onViewCreated.
        startActivityForResult.launch(intent);
    }

    public final void showSoftKeyboard() {
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached, for example when the delayed
        // call from focusPasswordField fires late.
        if (activity == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(passwordEditText, 0);
    }

    public final void onForgotPasswordClick(View view) {
        recoverPassword();
    }

    /**
     * Looks the field up again through requireView, so it throws IllegalStateException if the view
     * is gone.
     */
    public void submitPassword() {
        EditText passwordEditText = (EditText) requireView().findViewById(R.id.password_edit_text);
        String password = passwordEditText.getText().toString();
        // Any non-empty text is accepted, spaces included; only an empty field shows the
        // required-password error.
        if (password.length() > 0) {
            Utils.hideKeyboard(getHostActivity());
            loginWithEmail(mEmail, password, newUser);
        } else {
            Utils.setEditTextErrorWithColor(passwordEditText, getString(R.string.error_password_required), -1);
        }
    }

    public final void trackConversionClick() {
        UserInfoAnalytics.trackCustomEvent(getActivity(),
                CommonUserInfoKeys.CONVERSION_CLICK_BUTTON,
                ConversionClickButtonAttributes.fromGoogle().get());
    }

    /**
     * Trackers are created first because the click handlers and tasks use them. bindViews must
     * come before configureViews and setupClickListeners, which dereference the bound fields.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTrackers(view);
        bindViews(view);
        configureViews(view);
        setupClickListeners();
        createGoogleSignInClient();
        registerSignInResultLauncher();
        EdgeToEdgeTools.applyTopCutOut(view.findViewById(R.id.login_re_enter_password_container));
    }
}
