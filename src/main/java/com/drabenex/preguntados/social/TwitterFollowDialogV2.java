/*
 * Shows a popup that offers to follow the game's Twitter account. The constructor stores the host
 * activity and fetches a TwitterManager and an analytics logger from their providers. Close
 * dismisses the dialog. Follow starts a FollowTask, a TwitterAsyncTask run with a loading message
 * and the activity as host, which calls follow on the manager in the background with the account
 * name from string resources. On success the task tags a FollowEvent and shows a success toast. On
 * an exception it shows a failure toast, turns off the base task's show-error flag, and passes the
 * exception to the base handler. The follow path itself does not dismiss the dialog.
 */
package com.drabenex.preguntados.social;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.drabenex.gamescommon.analyticsevent.FollowEvent;
import com.drabenex.gamescommon.task.TwitterAsyncTask;
import com.drabenex.preguntados.factory.AnalyticsLoggerInstanceProvider;
import com.drabenex.preguntados.factory.TwitterManagerFactory;
import com.drabenex.preguntados.immersive.dialog.DialogImmersive;
import com.drabenex.preguntados.pro.R;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.twitter.TwitterManager;
import com.drabenex.tools.widgetv2.CustomFontButton;

public final class TwitterFollowDialogV2 extends DialogImmersive {


    /**
     * The task needs an Activity host, so this is passed to execute and cast back in the task's
     * callbacks.
     */
    private final Activity activity;
    private TwitterManager twitterManager;
    private AnalyticsLogger analyticsLogger;


    public TwitterFollowDialogV2(Activity activity) {
        super(activity, R.style.Theme_DrabenexToolsBaseDialog);
        this.activity = activity;
        this.twitterManager = TwitterManagerFactory.provide();
        this.analyticsLogger = AnalyticsLoggerInstanceProvider.provide();
    }

    static final class FollowClickListener implements android.view.View.OnClickListener {

        final TwitterFollowDialogV2 dialog;

        FollowClickListener(TwitterFollowDialogV2 dialog) {
            this.dialog = dialog;
        }

        public final void onClick(View view) {
            dialog.followTwitterAccount();
        }
    }

    static final class CloseClickListener implements android.view.View.OnClickListener {

        TwitterFollowDialogV2 dialog;

        CloseClickListener(TwitterFollowDialogV2 dialog) {
            this.dialog = dialog;
        }

        public final void onClick(View view) {
            dialog.onCloseButtonClicked();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.twitter_follow_popup);
        // View ids live in the base app's R, not in the pro flavour's R
        findViewById(com.drabenex.preguntados.R.id.close_button).setOnClickListener(new CloseClickListener(this));
        ((CustomFontButton)findViewById(com.drabenex.preguntados.R.id.follow_button)).setOnClickListener(new FollowClickListener(this));

    }

    public final void onCloseButtonClicked() {


        dismiss();
    }


    /**
     * execute(activity) makes the activity the host that onException and onPostExecute receive.
     * The loading string is read fresh each time the task is built.
     */
    final void followTwitterAccount() {

        new FollowTask(this, getContext().getString(R.string.loading), twitterManager).execute(activity);
    }

    final void tagFollowEvent() {
        analyticsLogger.tagEvent(new FollowEvent());
    }


    /**
     * Holds the dialog so it can read resources and tag the follow event. mTwitterManager is the
     * manager handed to the superclass constructor.
     */
    static final class FollowTask extends TwitterAsyncTask {

        final TwitterFollowDialogV2 dialog;

        FollowTask(TwitterFollowDialogV2 dialog, String loadingMessage, TwitterManager twitterManager) {
            super(loadingMessage, twitterManager);
            this.dialog = dialog;
        }

        /**
         * This entry point declares no checked exceptions. Any exception from followInBackground
         * is therefore rethrown unchanged, not wrapped, so its original type reaches whatever
         * catches it.
         */
        public Object doTaskInBackground() {
            try {
                return followInBackground();
            } catch (Exception exception) {
                throw rethrowUnchecked(exception);
            }
        }


        /**
         * Runs as the background work and reads the account name from resources on each run. It
         * returns null because a follow has no result.
         */
        protected Void followInBackground() throws Exception {
            mTwitterManager.follow(dialog.getContext().getString(R.string.twitter_account_name));
            return null;
        }


        /**
         * The host is the Activity given to execute, so the cast holds.
         */
        public void onException(Object host, Exception exception) {
            showFailureMessage((Activity) host, exception);
        }


        public void onPostExecute(Object host, Object result) {
            showSuccessMessage((Activity) host, (Void)result);
        }


        /**
         * Reports a failed follow with a long toast.
         */
        protected void showFailureMessage(Activity host, Exception exception) {

            Toast.makeText(host, R.string.twitter_follow_failure, Toast.LENGTH_LONG).show();
            // Clears the base task's show-error flag before handing off, so the base handler runs
            // with error display off and only this toast is shown.
            setShowError(false);
            super.onException(host, exception);
        }


        protected void showSuccessMessage(Activity host, Void result) {

            // The follow event is tagged only on the success path. The toast uses the task's own
            // host as its Context.
            dialog.tagFollowEvent();
            Toast.makeText((Context) getHost(), R.string.twitter_follow_success, Toast.LENGTH_LONG).show();
            super.onPostExecute(host, result);
        }

        // Rethrows a checked exception unchanged without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // At the call site T is inferred as RuntimeException, so no throws clause is needed.
            // The cast is erased, so the original checked exception is what gets thrown. The
            // method never returns normally, and its return type only lets callers write throw.
            throw (T) thrown;
        }
    }
}
