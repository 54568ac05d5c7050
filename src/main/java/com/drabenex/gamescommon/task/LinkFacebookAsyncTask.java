package com.drabenex.gamescommon.task;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.analyticsevent.ClickConnectWithFacebook;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.social.facebook.FacebookObserver;

/**
 * Logs in to Facebook and links that account to the logged user. Source is the type of the
 * component that starts the link; the task does not use it. Exactly one outcome hook runs:
 * onLinkCompleted (linked now), onAccountLinked (the account was linked already, nothing is sent),
 * onLinkFailed, onFacebookLoginFailed or onLinkAborted (the Facebook login was cancelled).
 */
public class LinkFacebookAsyncTask<Host, Source> extends FacebookAsyncTask<Host, UserDTO> {
    private static final String SOCIAL_NETWORK = "Facebook";

    private final LoginDataSource loginDataSource;
    private final CredentialsManager credentialsManager;
    private final AnalyticsLogger analyticsLogger;
    private final String from;
    private Host linkHost;

    public LinkFacebookAsyncTask(String message, FacebookManager facebookManager, LoginDataSource loginDataSource,
                                 CredentialsManager credentialsManager) {
        this(message, facebookManager, loginDataSource, credentialsManager, null, null);
    }

    public LinkFacebookAsyncTask(String message, FacebookManager facebookManager, LoginDataSource loginDataSource,
                                 CredentialsManager credentialsManager, AnalyticsLogger analyticsLogger, String from) {
        super(message, facebookManager);
        this.loginDataSource = loginDataSource;
        this.credentialsManager = credentialsManager;
        this.analyticsLogger = analyticsLogger;
        this.from = from;
    }

    @Override
    public boolean execute(Host host) {
        linkHost = host;
        if (analyticsLogger != null) {
            ClickConnectWithFacebook event = new ClickConnectWithFacebook();
            event.setReasonPopup(from);
            analyticsLogger.tagEvent(event);
        }
        return super.execute(host);
    }

    /**
     * Returns null when the logged user already holds this Facebook account.
     */
    @Override
    protected UserDTO doTaskInBackground() throws Exception {
        String facebookId = mFacebookManager.getID();
        if (facebookId != null && facebookId.equals(credentialsManager.getFacebookId())) {
            return null;
        }
        return loginDataSource.socialLink(SOCIAL_NETWORK, facebookId, mFacebookManager.getAccessToken(),
                mFacebookManager.getEmail(), false);
    }

    @Override
    protected void onPostExecute(Host host, UserDTO user) {
        super.onPostExecute(host, user);
        if (user == null) {
            onAccountLinked(host);
        } else {
            onFacebookLinked(host);
            onLinkCompleted(host);
        }
        onPostExecute(host);
    }

    @Override
    protected void onException(Host host, Exception ex) {
        super.onException(host, ex);
        onLinkFailed(host, ex.getMessage());
    }

    @Override
    protected void showLoginError(FragmentActivity activity, String error) {
        super.showLoginError(activity, error);
        onFacebookLoginFailed(linkHost, mFacebookManager);
    }

    @Override
    protected void logLoginCancelled() {
        super.logLoginCancelled();
        onLinkAborted();
    }

    /**
     * The Facebook account is now the user's: every registered observer hears of it.
     */
    protected void onFacebookLinked(Host host) {
        FacebookObserver.notifyFacebookLink();
    }

    public void onLinkCompleted(Host host) {
    }

    public void onAccountLinked(Host host) {
    }

    public void onLinkFailed(Host host, String errorMessage) {
    }

    public void onFacebookLoginFailed(Host host, FacebookManager manager) {
    }

    public void onLinkAborted() {
    }

    /**
     * Runs after a link that ended without an error, whichever success hook ran.
     */
    public void onPostExecute(Host host) {
    }
}
