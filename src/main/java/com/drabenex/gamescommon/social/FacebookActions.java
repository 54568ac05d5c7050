package com.drabenex.gamescommon.social;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.task.LinkFacebookAsyncTask;
import com.drabenex.preguntados.facebook.FacebookModule;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;

/**
 * Runs an action that needs the user's account linked to Facebook with an open Facebook session,
 * linking the account first where the caller asks for it.
 */
public class FacebookActions {

    public interface FacebookActionCallback {
        void onLinkSuccess();

        void onLinkCancelled();

        void onLinkError();
    }

    private static FacebookActions instance;

    protected FacebookManager facebookManager;
    protected LoginDataSource loginDataSource;
    protected CredentialsManager credentialsManager;
    // Set by FacebookActions_ with the other collaborators.
    protected DrabenexGamesPreferences preferences;
    protected AnalyticsLogger analyticsLogger;

    public static synchronized FacebookActions getInstance() {
        if (instance == null) {
            instance = new FacebookActions();
            instance.facebookManager = FacebookModule.getManager();
            instance.loginDataSource = LoginDataSource.getInstance();
            instance.credentialsManager = CredentialsManager.getInstance();
        }
        return instance;
    }

    /**
     * Never links and shows nothing: without a linked account the action is cancelled, and with
     * one whose Facebook session is closed it fails.
     */
    public void executeActionIfLinked(FragmentActivity activity, FacebookActionCallback callback) {
        if (TextUtils.isEmpty(credentialsManager.getFacebookId())) {
            callback.onLinkCancelled();
        } else if (!facebookManager.isSessionActive()) {
            callback.onLinkError();
        } else {
            callback.onLinkSuccess();
        }
    }

    /**
     * Runs the action at once when the account is linked with an open session, else links first.
     */
    public void checkLinkAndExecuteAction(FragmentActivity activity, FacebookActionCallback callback) {
        if (!TextUtils.isEmpty(credentialsManager.getFacebookId()) && facebookManager.isSessionActive()) {
            callback.onLinkSuccess();
        } else {
            LinkAndExecuteAction(activity, callback);
        }
    }

    /**
     * Logs in to Facebook and links the account (LinkFacebookAsyncTask), then runs the action.
     */
    public void LinkAndExecuteAction(FragmentActivity activity, final FacebookActionCallback callback) {
        new LinkFacebookAsyncTask<FragmentActivity, FacebookActions>(activity.getString(R.string.loading), facebookManager,
                loginDataSource, credentialsManager) {
            @Override
            public void onLinkCompleted(FragmentActivity host) {
                callback.onLinkSuccess();
            }

            @Override
            public void onAccountLinked(FragmentActivity host) {
                callback.onLinkSuccess();
            }

            @Override
            public void onLinkFailed(FragmentActivity host, String errorMessage) {
                callback.onLinkError();
            }

            @Override
            public void onFacebookLoginFailed(FragmentActivity host, FacebookManager manager) {
                callback.onLinkError();
            }

            @Override
            public void onLinkAborted() {
                callback.onLinkCancelled();
            }
        }.execute(activity);
    }

    public void checkLinkAndInviteFriends(final FragmentActivity activity) {
        checkLinkAndExecuteAction(activity, new LinkedInviteCallback(null, activity) {
            @Override
            public void onLinkSuccess() {
                String message = String.format(activity.getString(R.string.try_out), activity.getString(R.string.app_name));
                facebookManager.invite(activity, message, new InviteResultCallback(this));
            }
        });
    }
}
