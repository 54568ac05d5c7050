/*
 * Popup that offers to follow the game's Twitter account. onCreate wires a close button that
 * dismisses the dialog and a follow button that starts a background task, which calls the Twitter
 * manager's follow with the account name from resources. On success the task logs a follow
 * analytics event and shows a success toast. On failure it shows a failure toast and turns off the
 * task's own error display. The manager and the analytics logger are obtained from their providers
 * once, in the constructor.
 */
package com.drabenex.preguntados.social;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.drabenex.gamescommon.analyticsevent.FollowEvent;
import com.drabenex.gamescommon.task.TwitterAsyncTask;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.AnalyticsLoggerInstanceProvider;
import com.drabenex.preguntados.factory.TwitterManagerFactory;
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.twitter.TwitterManager;

import kotlin.jvm.internal.Intrinsics;

public final class TwitterFollowDialog extends ImmersiveDialog {

    private final Activity activity;
    private AnalyticsLogger mAnalyticsLogger;
    private TwitterManager mTwitterManager;

    public TwitterFollowDialog(Activity activity) {
        super(activity, R.style.Theme_DrabenexToolsBaseDialog);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // The activity is kept separately because the task is executed with it as its host, and
        // the host is what the callbacks receive to show their toasts.
        this.activity = activity;
        mTwitterManager = TwitterManagerFactory.provide();
        mAnalyticsLogger = AnalyticsLoggerInstanceProvider.provide();
    }

    private final void logFollowEvent() {
        mAnalyticsLogger.tagEvent(new FollowEvent());
    }

    private final void followTwitterAccount() {
        // A new task is built on each follow click, so repeated taps start separate follow
        // requests.
        TwitterAsyncTask<Activity, Void> task = new TwitterAsyncTask<Activity, Void>(this.getContext().getString(R.string.loading), mTwitterManager) {
            @Override
            protected Void doTaskInBackground() throws Exception {
                // The account to follow is the twitter_account_name string resource, read through
                // the dialog's context.
                mTwitterManager.follow(TwitterFollowDialog.this.getContext().getString(R.string.twitter_account_name));
                return null;
            }

            @Override
            protected void onException(Activity currentHost, Exception e) {
                Intrinsics.checkParameterIsNotNull(currentHost, "currentHost");
                // showError is cleared before super.onException runs, so
                // the base handling runs with it off and this toast is the failure message shown
                // here.
                Toast.makeText(currentHost, R.string.twitter_follow_failure, Toast.LENGTH_LONG).show();
                this.setShowError(false);
                super.onException(currentHost, e);
            }

            @Override
            protected void onPostExecute(Activity activity, Void result) {
                // The follow event is logged only on this success path, before the success toast
                // is shown.
                TwitterFollowDialog.this.logFollowEvent();
                Toast.makeText(activity, R.string.twitter_follow_success, Toast.LENGTH_LONG).show();
                super.onPostExecute(activity, result);
            }
        };
        task.execute(this.activity);
    }

    public final void onCloseButtonClicked() {
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.twitter_follow_popup);
        View button = this.findViewById(R.id.close_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TwitterFollowDialog.this.onCloseButtonClicked();
            }
        });
        button = this.findViewById(R.id.follow_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TwitterFollowDialog.this.followTwitterAccount();
            }
        });
    }


}
