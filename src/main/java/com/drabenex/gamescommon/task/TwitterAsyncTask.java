/*
 * Runs a subclass's background work only after a Twitter login succeeds. execute starts the login
 * on the host's activity and returns at once. Only the listener's onComplete passes the host to
 * the parent's execute, which leads through doInBackground to doTaskInBackground. On a login error
 * the manager is reset, an error toast is shown, and the task body never runs.
 */
package com.drabenex.gamescommon.task;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.social.twitter.TwitterManager;
import com.drabenex.tools.taskv2.DialogErrorManagedAsyncTask;
import com.drabenex.utils.Logger;

public abstract class TwitterAsyncTask<Host, Result> extends DialogErrorManagedAsyncTask<Host, Result> {

	protected TwitterManager mTwitterManager;

	public TwitterAsyncTask(String loadingDialogMsg, TwitterManager manager) {
		super(loadingDialogMsg);
		mTwitterManager = manager;
	}

	protected abstract Result doTaskInBackground() throws Exception;

	@Override
	public final Object doInBackground() throws Exception {
		return this.doTaskInBackground();
	}

	@Override
	public boolean execute(final Host host) {

		final FragmentActivity activity = getActivity(host);
		Logger.d("TwitterAsyncTask", "execute");

		TwitterManager.ITwitterListener listener = new TwitterManager.ITwitterListener() {

			@Override
			public void onError(String message) {
				mTwitterManager.reset();
				showAuthError(activity, message);
			}

			@Override
			public void onComplete() {
				// Calls the parent's execute directly, because calling this class's override would
				// start another login.
				TwitterAsyncTask.super.execute(host);
			}
		};

		mTwitterManager.login(activity, listener);

		// Returns true even though the task may start later or never, depending on how the login
		// ends.
		return true;
	}

	@Override
	protected void onException(Host host, Exception exception) {
		super.onException(host, exception);
	}

	/**
	 * Hooks of the task's failure and completion for subclasses; this build reports them through onException and
	 * onPostExecute, so nothing calls these.
	 */
	protected void onTaskFailed(Exception exception) {
	}

	protected void onTaskCompleted(Result result) {
	}

	protected FragmentActivity getHostActivity() {
		return getActivity();
	}

	protected void showAuthError(final FragmentActivity activity, final String message) {
		if (activity != null) {
			// Toasts are posted to the UI thread; with a null activity the error goes unshown.
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(activity, R.string.error_tw_authentication_failed, Toast.LENGTH_SHORT).show();
					// The second toast, carrying the raw message, is skipped for null or empty
					// text.
					if (message != null && message.length() > 0) {
						Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}
}
