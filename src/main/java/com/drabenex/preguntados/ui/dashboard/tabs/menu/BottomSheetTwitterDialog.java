/*
 * A bottom sheet with two actions: following the app's account and posting an invite message. Each
 * action runs through a TwitterAsyncTask that shows a loading message. The credentials, social
 * account and analytics managers are fetched in onCreate and then used by the click handlers set
 * up in onCreateView. Each task overrides two failure callbacks, onTaskFailed and onException, and
 * two success callbacks, onTaskCompleted and onPostExecute. Each callback shows a long toast on
 * the activity it has at hand. A successful follow is also logged as an analytics event.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.analyticsevent.FollowEvent;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.task.TwitterAsyncTask;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveBottomSheetDialogFragment;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.twitter.TwitterManager;

public class BottomSheetTwitterDialog extends ImmersiveBottomSheetDialogFragment {

    private TwitterManager mTwitterManager;
    private CredentialsManager mCredentialsManager;
    private AnalyticsLogger mAnalyticsLogger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so these fields are set before any click handler that
        // reads them exists.
        mCredentialsManager = CredentialManagerFactory.provide();
        mTwitterManager = TwitterManager.getInstance();
        mAnalyticsLogger = AnalyticsLogger.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View contentView = View.inflate(getContext(), R.layout.view_bottom_sheet_twitter, null);

        View followButton = contentView.findViewById(com.drabenex.chat.R.id.follow_button);
        View inviteFriendsButton = contentView.findViewById(R.id.invite_friends_button);

        TextView followText = contentView.findViewById(R.id.follow_text);
        // The account name from resources gets an "@" prefix and is passed as the format argument
        // of twitter_follow.
        followText.setText(getResources().getString(R.string.twitter_follow, "@" + getResources().getString(R.string.twitter_account_name)));

        followButton.setOnClickListener((view) -> followTwitterAccount());
        inviteFriendsButton.setOnClickListener((view) -> inviteFriendsOnTwitter());

        return contentView;
    }

    private void inviteFriendsOnTwitter() {
        // execute(this) hands this dialog to the task. The task passes it back as the fragment
        // argument of onException and onPostExecute, while onTaskFailed and onTaskCompleted use
        // getHostActivity() instead.
        new TwitterAsyncTask<BottomSheetTwitterDialog, Void>(getString(R.string.loading), mTwitterManager) {

            @Override
            protected void onTaskFailed(Exception e) {
                super.onTaskFailed(e);
                showInviteFailure(getHostActivity());
            }

            @Override
            protected Void doTaskInBackground() throws Exception {
                // The invite text gets the app name and the current username as its format
                // arguments, and then a tail is appended. With handle x and web string y, a
                // message T is sent as "T @x | y".
                String tweetMsg = String.format(getString(R.string.twitter_invite_text), getString(R.string.app_name), mCredentialsManager.getUsername());
                mTwitterManager.broadcast(tweetMsg + " @" + getString(R.string.twitter_account_name) + " | " + getString(R.string.web));
                return null;
            }

            @Override
            protected void onException(BottomSheetTwitterDialog fragment, Exception exception) {
                super.onException(fragment, exception);
                showInviteFailure(fragment.getActivity());
            }

            @Override
            protected void onPostExecute(BottomSheetTwitterDialog fragment, Void stepOutput) {
                super.onPostExecute(fragment, stepOutput);
                showInviteSuccess(fragment.getActivity());
            }

            @Override
            protected void onTaskCompleted(Void v) {
                super.onTaskCompleted(v);
                showInviteSuccess(getHostActivity());
            }

            // Shows the failure toast, then calls setShowError(false) on this task.
            private void showInviteFailure(FragmentActivity activity) {
                Toast.makeText(activity, R.string.twitter_invite_failure, Toast.LENGTH_LONG).show();
                setShowError(false);
            }

            private void showInviteSuccess(FragmentActivity activity) {
                Toast.makeText(activity, R.string.twitter_invite_success, Toast.LENGTH_LONG).show();
            }

        }.execute(this);
    }

    private void followTwitterAccount() {
        new TwitterAsyncTask<BottomSheetTwitterDialog, Void>(getString(R.string.loading), mTwitterManager) {

            @Override
            protected void onTaskFailed(Exception e) {
                super.onTaskFailed(e);
                showFollowFailure(getHostActivity());
            }

            @Override
            protected Void doTaskInBackground() throws Exception {
                // The account name resource is passed as it is, without the "@" that the label
                // text adds.
                mTwitterManager.follow(getString(R.string.twitter_account_name));
                return null;
            }

            @Override
            protected void onException(BottomSheetTwitterDialog fragment, Exception exception) {
                super.onException(fragment, exception);
                showFollowFailure(fragment.getActivity());
            }

            @Override
            protected void onPostExecute(BottomSheetTwitterDialog fragment, Void stepOutput) {
                super.onPostExecute(fragment, stepOutput);
                showFollowSuccess(fragment.getActivity());
            }

            @Override
            protected void onTaskCompleted(Void v) {
                super.onTaskCompleted(v);
                showFollowSuccess(getHostActivity());
            }

            private void showFollowFailure(FragmentActivity activity) {
                Toast.makeText(activity, R.string.twitter_follow_failure, Toast.LENGTH_LONG).show();
                setShowError(false);
            }

            private void showFollowSuccess(FragmentActivity activity) {
                // The analytics event is recorded before the toast, and only on the success
                // callbacks.
                trackFollowEvent();
                Toast.makeText(activity, R.string.twitter_follow_success, Toast.LENGTH_LONG).show();
            }

        }.execute(this);
    }

    private void trackFollowEvent() {
        // The logger comes from AnalyticsLogger.getInstance() in onCreate. If that returned null,
        // tracking is skipped and the toast still shows.
        if (mAnalyticsLogger != null) {
            mAnalyticsLogger.tagEvent(new FollowEvent());
        }
    }
}
