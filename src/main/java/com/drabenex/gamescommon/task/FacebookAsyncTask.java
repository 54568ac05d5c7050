/*
 * Wraps a background task so that it runs only after a successful Facebook login, with a loading
 * dialog shown meanwhile. execute starts the login and shows the dialog; the login callback then
 * either starts the real task through the base class or reports the failure, and dismisses the
 * dialog. Background failures are sorted in onException: SSL handshake errors show a wrong-date
 * dialog, and FacebookExceptions clear the login state and ask whether to log in again. The two
 * dialog fragments hold the task in static fields so the session-expired dialog can restart the
 * whole login-and-run flow.
 */
package com.drabenex.gamescommon.task;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.NtpUtcTime;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.errorhandler.LoginException;
import com.drabenex.tools.social.facebook.FacebookException;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.taskv2.ManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.tools.widget.dialog.LoadingDialogFragment;
import com.drabenex.utils.Logger;
import com.drabenex.utils.Utils;

public abstract class FacebookAsyncTask<Host, Result> extends AuthDialogErrorManagedAsyncTask<Host, Result> {
    private static final String LOADING_TAG = "FACEBOOK_LOGIN_LOADING_TAG";
    private static final String EMPTY_TEXT = "";
    /**
     * 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, the largest clock gap still treated as a correct
     * device date.
     */
    private static final long TWO_DAYS_MILLIS = 2L * 24L * 60L * 60L * 1000L;
    protected FacebookManager mFacebookManager;
    /**
     * Created when the task is constructed, so dismissals are posted to the looper of that thread.
     */
    private Handler handler = new Handler();

    public FacebookAsyncTask(FacebookManager facebookManager) {
        super();
        mFacebookManager = facebookManager;
    }

    public FacebookAsyncTask(String taskName, FacebookManager facebookManager) {
        super(taskName);
        mFacebookManager = facebookManager;
    }

    private boolean retryExecute() {
        // Goes through the overridden execute, so a retry logs in again before running the task.
        return this.execute(getHost());
    }

    private void dismissLoading(final LoadingDialogFragment loadingDialog) {
        handler.post(() -> {
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }
        });
    }

    private LoadingDialogFragment showLoading(FragmentActivity activity) {
        final LoadingDialogFragment loadingDialog = LoadingDialogFragment.newFragment(EMPTY_TEXT);
        loadingDialog.show(activity.getSupportFragmentManager(), LOADING_TAG);
        return loadingDialog;
    }

    @Override
    public final Object doInBackground() throws Exception {
        try {
            return doTaskInBackground();
        } catch (LoginException e) {
            // A LoginException with this code becomes a FacebookException with the same message
            // and code, which onException treats as an expired session; other exceptions pass
            // through unchanged.
            if (e.getCode() == 607) {
                throw new FacebookException(e.getMessage(), e.getCode());
            }
            throw e;
        }
    }

    protected abstract Result doTaskInBackground() throws Exception;

    @Override
    public boolean execute(final Host host) {
        // Always returns true; the task body only starts later from onComplete.
        final FragmentActivity activity = getActivity(host);

        final LoadingDialogFragment loadingDialog = showLoading(activity);

        mFacebookManager.login(activity, new FacebookManager.IFacebookListener() {
            @Override
            public void onError(String error) {
                showLoginError(activity, error);
                dismissLoading(loadingDialog);
            }

            @Override
            public void onCancel() {
                logLoginCancelled();
                dismissLoading(loadingDialog);
            }

            @Override
            public void onComplete() {
                // Runs the task when the activity is not finishing, or, on API 17 and later, when
                // it is not yet destroyed; the loading dialog is dismissed either way.
                if(!activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()){
                    // Calls the base execute directly, bypassing this override, so login is not
                    // repeated.
                    FacebookAsyncTask.super.execute(host);
                }
                dismissLoading(loadingDialog);
            }
        });
        return true;
    }

    @Override
    protected void onException(Host host, Exception ex) {
        boolean isFacebookException = ex instanceof FacebookException;
        if (isFacebookException) {
            // Clears the stored login and turns off the generic error display before the base
            // handler runs, so the session-expired dialog replaces it.
            mFacebookManager.clean();
            setShowError(false);
        }

        super.onException(host, ex);

        FragmentActivity activity = getActivity(host);
        // Checked before the FacebookException case, so an SSL handshake message shows the date
        // dialog even for a FacebookException.
        if (ex != null && !TextUtils.isEmpty(ex.getMessage()) && ex.getMessage().contains("javax.net.ssl.SSLHandshakeException")) {
            showDateError(activity);
        } else if (isFacebookException) {
            showSessionExpiredDialog();
        }
    }

    protected void showLoginError(FragmentActivity activity, final String error) {
        // Fetches network time in the background to tell a wrong device clock apart from a plain
        // login failure.
        new ManagedAsyncTask<FragmentActivity, Long>() {
            @Override
            public Object doInBackground() throws Exception {
                return new NtpUtcTime().requestTime("pool.ntp.org", 2000);
            }

            private void showFailureToast(FragmentActivity context) {
                Utils.showLongToast(context, R.string.error_fb_authentication_failed);

                if (!TextUtils.isEmpty(error) && StaticConfiguration.isDebug()) {
                    // Uses the activity of this inner task, not the one passed to
                    // showFailureToast.
                    Context localContext = getActivity();
                    Toast.makeText(localContext, "DEBUG: " + error, Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            protected void onException(FragmentActivity host, Exception ex) {
                // When the time cannot be fetched, the outer task's error display is turned off
                // and only the failure toast is shown.
                FacebookAsyncTask.this.setShowError(false);
                super.onException(host, ex);
                showFailureToast(host);
            }

            @Override
            protected void onPostExecute(FragmentActivity host, Long networkTime) {
                super.onPostExecute(host, networkTime);

                // For example, a device clock three days off differs by 259,200,000 ms, more than
                // 172,800,000, so the date dialog is shown instead of the toast.
                if (Math.abs(networkTime - System.currentTimeMillis()) > TWO_DAYS_MILLIS) {
                    showDateError(host);
                } else {
                    showFailureToast(host);
                }
            }
        }.execute(activity);
    }

    protected void showDateError(FragmentActivity activity) {
        FBAcceptDialogFragment date = FBAcceptDialogFragment.newFragment(activity, this);
        date.show(activity.getSupportFragmentManager(), "fb_dialog_date");
    }

    protected void showSessionExpiredDialog() {
        FBAcceptCancelDialogFragment dialogFragment = FBAcceptCancelDialogFragment
                .newFragment(getActivity(), this);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "fb_dialog");
    }

    protected void logLoginCancelled() {
        Logger.d("FacebookAsyncTask", "onLoginCancelled");
    }

    public static class FBAcceptDialogFragment extends AcceptDialogFragment implements AcceptDialogFragment.IDialogOnAcceptListener {
        /**
         * Static, so it is shared by every instance of this fragment and refers to the task from
         * the latest newFragment call until a dismissal clears it.
         */
        private static FacebookAsyncTask<?, ?> sFacebookAsynTask;

        public static FBAcceptDialogFragment newFragment(Context context, FacebookAsyncTask<?, ?> task) {
            sFacebookAsynTask = task;
            FBAcceptDialogFragment fragment = new FBAcceptDialogFragment();
            fragment.setArguments(createBundle(context.getString(R.string.date_time_incorrect),
                    context.getString(R.string.ok)));

            return fragment;
        }

        @Override
        public void onAccept(Bundle arguments) {
            // Only closes the dialog; this fragment never uses the stored task.
            dismiss();
        }


        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            sFacebookAsynTask = null;
        }
    }

    public static class FBAcceptCancelDialogFragment extends AcceptCancelDialogFragment implements AcceptDialogFragment.IDialogOnAcceptListener {
        private static FacebookAsyncTask<?, ?> sFacebookAsynTask;

        public static FBAcceptCancelDialogFragment newFragment(Context context, FacebookAsyncTask<?, ?> task) {
            sFacebookAsynTask = task;

            FBAcceptCancelDialogFragment dialogFragment = new FBAcceptCancelDialogFragment();
            dialogFragment.setArguments(getBundle(context.getString(R.string.facebook_session_expired),
                    context.getString(R.string.yes), context.getString(R.string.no)));

            return dialogFragment;
        }

        @Override
        public void onAccept(Bundle bundle) {
            // A stored task is executed again, which logs in and reruns the work; without one the
            // dialog just closes.
            if (sFacebookAsynTask != null) {
                sFacebookAsynTask.retryExecute();
            } else {
                this.dismiss();
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // Clearing the static reference means a later accept with no newFragment call only
            // dismisses.
            sFacebookAsynTask = null;
        }
    }

}
