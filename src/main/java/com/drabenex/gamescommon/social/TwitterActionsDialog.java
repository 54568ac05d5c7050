/*
 * A cancellable dialog fragment whose two buttons each start an anonymous TwitterActionTask with
 * this fragment as host: one follows the account named by twitter_account_name, the other
 * broadcasts an invite built from the app name, the logged username and that account. The
 * background body calls twitterManager, and TwitterActionTask then shows a success or failure
 * toast and dismisses the dialog. The click handlers read fields that onCreate fills with their
 * singletons when still null, so onCreate must run before any button is tapped.
 */
package com.drabenex.gamescommon.social;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.FollowEvent;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.task.TwitterAsyncTask;
import com.drabenex.tools.errormapper.ErrorMapper;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.twitter.TwitterManager;
import com.drabenex.tools.widget.dialog.BaseDialogFragment;

/**
 * The dashboard menu's Twitter dialog: follow the game's account, or post an invite to play. Each action first
 * logs in through TwitterManager (TwitterAsyncTask), then closes the dialog with a message.
 */
public class TwitterActionsDialog extends BaseDialogFragment {

    protected ErrorMapper errorMapper;
    protected TwitterManager twitterManager;
    protected CredentialsManager credentialsManager;
    protected AnalyticsLogger analyticsLogger;

    /**
     * Stores no arguments; every dependency is resolved later in onCreate.
     */
    public static TwitterActionsDialog newFragment() {
        return new TwitterActionsDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AndroidAnnotations bean sets them before this runs; a plain instance takes the singletons.
        if (errorMapper == null) {
            errorMapper = ErrorMapper.getInstance();
        }
        if (twitterManager == null) {
            twitterManager = TwitterManager.getInstance();
        }
        if (credentialsManager == null) {
            credentialsManager = CredentialsManager.getInstance();
        }
        if (analyticsLogger == null) {
            analyticsLogger = AnalyticsLogger.getInstance();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a non-null container, this two-argument inflate attaches the layout and returns the
        // container, not the layout root; the findViewById calls below work in either case.
        View dialogView = inflater.inflate(R.layout.twitter_actions, container);
        setCancelable(true);
        // getDialog is null when the fragment is not shown as a dialog, so touch-outside
        // cancelling is set only when a dialog exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
        TextView followText = dialogView.findViewById(R.id.follow_text);
        followText.setText(getString(R.string.twitter_follow, "@" + getString(R.string.twitter_account_name)));
        dialogView.findViewById(R.id.follow_button).setOnClickListener(view -> followAccount());
        dialogView.findViewById(R.id.invite_friends_button).setOnClickListener(view -> inviteFriends());
        return dialogView;
    }

    private void followAccount() {
        // Resolved here and captured, so the background body uses a fixed string instead of
        // reading fragment resources.
        final String accountName = getString(R.string.twitter_account_name);
        new TwitterActionTask(getString(R.string.loading), twitterManager,
                R.string.twitter_follow_success, R.string.twitter_follow_failure) {
            @Override
            protected Void doTaskInBackground() {
                twitterManager.follow(accountName);
                return null;
            }

            @Override
            protected void onPostExecute(TwitterActionsDialog dialog, Void result) {
                // Tagged only on success, before super shows the toast and dismisses; onException
                // never tags a follow.
                analyticsLogger.tagEvent(new FollowEvent());
                super.onPostExecute(dialog, result);
            }
        }.execute(this);
    }

    private void inviteFriends() {
        // The formatted text gets a fixed suffix: a formatted part T becomes T, then " @", the
        // account name, " | " and the web string; the username is read at tap time.
        final String message = String.format(getString(R.string.twitter_invite_text), getString(R.string.app_name),
                credentialsManager.getUsername()) + " @" + getString(R.string.twitter_account_name) + " | " + getString(R.string.web);
        new TwitterActionTask(getString(R.string.loading), twitterManager,
                R.string.twitter_invite_success, R.string.twitter_invite_failure) {
            @Override
            protected Void doTaskInBackground() {
                twitterManager.broadcast(message);
                return null;
            }
        }.execute(this);
    }

    /**
     * Shows the action's outcome and closes the dialog.
     */
    private abstract static class TwitterActionTask extends TwitterAsyncTask<TwitterActionsDialog, Void> {
        private final int successMessage;
        private final int failureMessage;

        TwitterActionTask(String loadingMessage, TwitterManager manager, int successMessage, int failureMessage) {
            super(loadingMessage, manager);
            this.successMessage = successMessage;
            this.failureMessage = failureMessage;
        }

        @Override
        protected void onPostExecute(TwitterActionsDialog dialog, Void result) {
            // The base post-execute handling runs first, then the toast and dismissal.
            super.onPostExecute(dialog, result);
            finish(dialog, successMessage);
        }

        @Override
        protected void onException(TwitterActionsDialog dialog, Exception exception) {
            // Set before super.onException, so the flag is already false while the base handling
            // runs; the failure toast comes from finish afterwards.
            setShowError(false);
            super.onException(dialog, exception);
            finish(dialog, failureMessage);
        }

        /**
         * The two checks are independent, so a detached fragment gets neither toast nor dismiss.
         * dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws after the
         * state is saved.
         */
        private void finish(TwitterActionsDialog dialog, int message) {
            if (dialog.getActivity() != null) {
                Toast.makeText(dialog.getActivity(), message, Toast.LENGTH_LONG).show();
            }
            if (dialog.isAdded()) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
