/*
 * Runs a Facebook sign-in for an abstract login screen and turns the backend's reply into
 * navigation, dialogs and analytics. startFacebookLogin opens a Facebook session through
 * FacebookManager, and when it completes, connectWithFacebook calls socialLogin on a background
 * task. On failure, that task shows a force-update dialog, offers to link accounts, signs in
 * silently through signInExistingFacebookUser, or logs out and records a failure. On success it
 * calls onSuccessfulLogin on mCallbacks and records login events and a possible first login. The
 * trackers used by these callbacks are null until onViewCreated has run, so login must start only
 * after the view exists.
 */
package com.drabenex.gamescommon.login.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.IAccountStateKnower;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.errorhandler.LoginException;
import com.drabenex.gamescommon.login.firstlogin.FirstLoginFactory;
import com.drabenex.gamescommon.login.firstlogin.FirstLoginTracker;
import com.drabenex.gamescommon.login.firstlogin.IsFirstLoginAction;
import com.drabenex.gamescommon.task.FacebookAsyncTask;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.social.facebook.FacebookException;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.widget.dialog.TwoVerticalButtonsDialogFragment;

public abstract class FacebookLogInFragment extends NavigationFragment<INavigationCallbacks> implements IAccountStateKnower {

    /**
     * Results of classifyLoginError. OTHER_ERROR is also the value passed to loginFail when a
     * social-login error has no follow-up action.
     */
    private static final int OTHER_ERROR = -1;
    private static final int ACTION_DO_SILENT_LINK = 1;
    private static final int ACTION_ASK_LINK = 2;

    private FacebookManager mFacebookManager;
    private LoginDataSource mLoginDataSource;
    /**
     * Set to JUST_LINKED before a silent-link sign-in, and null until setState is first called. It
     * is exposed through IAccountStateKnower.
     */
    private IAccountStateKnower.AccountState accountState;
    private LoginEventsTracker loginEventsTracker;
    private UserPropertiesTracker propertiesTracker;
    private IsFirstLoginAction isFirstLoginAction;
    private FirstLoginTracker firstLoginTracker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are obtained through getInstance rather than built here. Every task below reads the
        // Facebook id, access token and email from this manager.
        mLoginDataSource = LoginDataSource.getInstance();
        mFacebookManager = FacebookManager.getInstance();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built from the view's context. The Facebook listener and task results dereference these
        // fields, so they must exist before any login callback fires.
        loginEventsTracker = new LoginEventsTracker(getContext());
        propertiesTracker = new UserPropertiesTracker(getContext());
        isFirstLoginAction = FirstLoginFactory.createIsFirstLoginAction(getContext());
        firstLoginTracker = FirstLoginFactory.createFirstLoginTracker();
    }

    @Override
    public INavigationCallbacks getDummyCallbacks() {
        // Every method is empty, so whatever receives these callbacks gets no navigation effect.
        return new INavigationCallbacks() {
            @Override
            public void onLoginWithMail() {

            }

            @Override
            public void onSuccessfulLogin() {

            }

            @Override
            public void onDebug() {

            }

            @Override
            public void onAskSupport() {

            }

            @Override
            public void onAgreePrivacyClicked() {

            }

            @Override
            public void onAskLink() {

            }
        };
    }

    /**
     * Starts the Facebook sign-in; once it completes, the account is sent to the login backend.
     */
    protected void startFacebookLogin() {
        mFacebookManager.login(getActivity(), new FacebookManager.IFacebookListener() {
            @Override
            public void onComplete() {
                // Only a completed Facebook sign-in reaches the backend. Cancel and error both
                // record a failure with a null error value.
                connectWithFacebook();
            }

            @Override
            public void onCancel() {
                loginEventsTracker.loginFail("facebook", null);
            }

            @Override
            public void onError(String error) {
                loginEventsTracker.loginFail("facebook", null);
            }
        });
    }

    /**
     * The link dialog's "create a new account instead": links the Facebook account, creating a
     * new user when needed, then navigates as a successful login does.
     */
    protected void continueWithoutLinking(FacebookLogInFragment context) {
        new FacebookAsyncTask<FacebookLogInFragment, UserDTO>(context.getString(R.string.authenticating), mFacebookManager) {

            @Override
            protected UserDTO doTaskInBackground() throws Exception {
                // The trailing true flag is what separates this call from connectWithFacebook's
                // socialLogin. The returned user is not read; reaching onPostExecute is what
                // triggers navigation and tracking.
                return mLoginDataSource.socialLink(
                        "Facebook",
                        mFacebookManager.getID(),
                        mFacebookManager.getAccessToken(),
                        mFacebookManager.getEmail(),
                        true);
            }

            @Override
            protected void onPostExecute(FacebookLogInFragment context, UserDTO result) {
                super.onPostExecute(context, result);
                // Navigation runs before tracking, in the same order as connectWithFacebook's
                // success path.
                context.mCallbacks.onSuccessfulLogin();
                trackSuccessfulLogin(context);
            }
        }.execute(FacebookLogInFragment.this);
    }

    /**
     * Called after an email login succeeded: checks for a first login.
     */
    protected void completeLogin() {
        // Email logins skip the success and registration events that trackSuccessfulLogin sends
        // for Facebook, and only run the first-login check.
        trackFirstLogin();
    }

    /**
     * Exchanges the Facebook id, access token and email for a backend user, showing the connecting
     * message while the task runs.
     */
    protected void connectWithFacebook() {
        new FacebookAsyncTask<FacebookLogInFragment, UserDTO>(getString(R.string.connecting), mFacebookManager) {

            @Override
            protected UserDTO doTaskInBackground() throws Exception {
                String facebookId = mFacebookManager.getID();
                return mLoginDataSource.socialLogin(
                        "Facebook",
                        facebookId,
                        mFacebookManager.getAccessToken(),
                        mFacebookManager.getEmail());
            }

            @Override
            protected void onException(FacebookLogInFragment context, Exception e) {
                // Code 614 is checked first and never reaches classifyLoginError.
                // setShowError(false) turns off the task's error display for this case before the
                // force-update dialog is shown.
                if (e instanceof LoginException && ((LoginException) e).getCode() == 614) {
                    setShowError(false);
                    ForceUpdateDialogFragment.getForceUpdateDialogFragment(getHostActivity()).show(getHostActivity());
                } else if (e instanceof FacebookException) {
                    // A Facebook-side error ends the Facebook session and passes that exception's
                    // own code to the tracker; no link action is tried.
                    mFacebookManager.logout();
                    context.loginEventsTracker.loginFail("facebook", ((FacebookException) e).getCode());
                } else {
                    int error;
                    // Worked cases: code 608 gives ACTION_DO_SILENT_LINK, so setShowError(false)
                    // runs, the state becomes JUST_LINKED and signInExistingFacebookUser starts.
                    // Codes 303 or 609 give ACTION_ASK_LINK and the link dialog. Any other code,
                    // such as 500, gives OTHER_ERROR (-1), so setShowError(true) runs, then logout
                    // and loginFail("facebook", -1).
                    error = classifyLoginError(e);
                    setShowError(error == OTHER_ERROR);
                    switch (error) {
                        case ACTION_DO_SILENT_LINK:
                            context.setState(AccountState.JUST_LINKED);
                            signInExistingFacebookUser(context);
                            break;
                        case ACTION_ASK_LINK:
                            // The message is the dialog_account_to_link format filled with the app
                            // name. The other two strings label the dialog's two buttons, the
                            // second matching continueWithoutLinking.
                            TwoVerticalButtonsDialogFragment dialog = TwoVerticalButtonsDialogFragment.newFragment(
                                    String.format(
                                            context.getString(R.string.dialog_account_to_link),
                                            context.getString(R.string.app_name)),
                                    context.getString(R.string.link_account),
                                    context.getString(R.string.no_create_a_new_account_instead_02));
                            dialog.setTargetFragment(context, 0);
                            dialog.show(context.getActivity().getSupportFragmentManager(), "link_dialog");
                            break;
                        case OTHER_ERROR:
                            mFacebookManager.logout();
                            context.loginEventsTracker.loginFail("facebook", error);
                            break;
                    }
                }
                // The base handler runs after every branch above, including the 614 and Facebook
                // cases.
                super.onException(context, e);

            }

            // Maps a login error code to the follow-up action.
            private int classifyLoginError(Exception e) {
                // Anything other than a LoginException, and any LoginException code other than
                // 303, 608 or 609, falls to OTHER_ERROR.
                if (e instanceof LoginException) {
                    switch (((LoginException) e).getCode()) {
                        case 303:
                        case 609:
                            return ACTION_ASK_LINK;
                        case 608:
                            return ACTION_DO_SILENT_LINK;

                        default:
                            return OTHER_ERROR;
                    }
                } else {
                    return OTHER_ERROR;
                }
            }

            @Override
            protected void onPostExecute(FacebookLogInFragment context, UserDTO result) {
                super.onPostExecute(context, result);
                // Same success path as continueWithoutLinking: navigate, then record login
                // success, registration and a possible first login.
                context.mCallbacks.onSuccessfulLogin();
                trackSuccessfulLogin(context);
            }
        }.execute(FacebookLogInFragment.this);
    }

    /**
     * Sign-in used after code 608. It calls socialUsers with the Facebook id and token but no
     * email.
     */
    protected void signInExistingFacebookUser(FacebookLogInFragment context) {
        new FacebookAsyncTask<FacebookLogInFragment, UserDTO>(context.getString(R.string.authenticating), mFacebookManager) {

            @Override
            protected UserDTO doTaskInBackground() throws Exception {
                String facebookId = mFacebookManager.getID();
                return mLoginDataSource.socialUsers(
                        "Facebook",
                        facebookId,
                        mFacebookManager.getAccessToken());
            }

            @Override
            protected void onException(FacebookLogInFragment context, Exception e) {
                // Unlike connectWithFacebook, code 614 here leaves setShowError unchanged and
                // skips super.onException. Every other error goes only to the base handler, with
                // no logout or failure tracking.
                if (e instanceof LoginException && ((LoginException) e).getCode() == 614) {
                    ForceUpdateDialogFragment.getForceUpdateDialogFragment(getHostActivity()).show(getHostActivity());
                } else {
                    super.onException(context, e);
                }

            }

            @Override
            protected void onPostExecute(FacebookLogInFragment context, UserDTO result) {
                super.onPostExecute(context, result);
                // Navigates without calling trackSuccessfulLogin, so this path records no success
                // events and runs no first-login check.
                context.mCallbacks.onSuccessfulLogin();
            }

        }.execute(FacebookLogInFragment.this);

    }

    /**
     * Success events go through context's trackers, while trackFirstLogin uses this fragment's own
     * fields. The two are the same fragment when execute receives FacebookLogInFragment.this.
     */
    private void trackSuccessfulLogin(FacebookLogInFragment context) {
        context.loginEventsTracker.loginSuccess("facebook");
        context.propertiesTracker.registerSuccess("facebook");
        trackFirstLogin();
    }

    protected void trackFirstLogin() {
        // The first-login tracker fires only when isFirstLoginAction reports a first login. Both
        // are created by FirstLoginFactory in onViewCreated, so calling this earlier would
        // dereference null.
        if(isFirstLoginAction.invoke()) {
            firstLoginTracker.invoke();
        }
    }

    @Override
    public AccountState getState() {
        // Returns null until setState has been called.
        return accountState;
    }

    @Override
    public void setState(IAccountStateKnower.AccountState state) {
        this.accountState = state;
    }
}
