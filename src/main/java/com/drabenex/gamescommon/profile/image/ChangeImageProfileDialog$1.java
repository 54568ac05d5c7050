/*
 * Runs a background task that deletes the user's profile picture through the dialog's data source.
 * It reports start, finish or error to the dialog's profile listener when one is set. The raw
 * callback signatures are narrowed to Fragment and Void, and each handler runs the base task's
 * handling before notifying the listener.
 */
package com.drabenex.gamescommon.profile.image;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class ChangeImageProfileDialog$1
    extends AuthDialogErrorManagedAsyncTask {

    final ChangeImageProfileDialog dialog;

    ChangeImageProfileDialog$1(ChangeImageProfileDialog dialog) {
        super();
        this.dialog = dialog;
    }

    // Raw task type: forward the callbacks to the typed handlers below.
    @Override
    protected void onException(Object fragment, Exception exception) {
        handleException((Fragment) fragment, exception);
    }

    @Override
    protected void onPostExecute(Object fragment, Object result) {
        handleSuccess((Fragment) fragment, (Void) result);
    }

    @Override
    protected void onPreExecute(FragmentActivity fragmentActivity) {
        if (dialog.profileListener != null) {
            dialog.profileListener.onStartDelete();
        }
    }

    /**
     * Returns null because only the side effect matters; a thrown exception is routed to
     * handleException.
     */
    @Override
    public Object doInBackground()
        throws Exception {
        dialog.dataSource.deleteProfilePicture();
        return null;
    }

    protected void handleException(final Fragment fragment, final Exception exception) {
        super.onException(fragment, exception);
        if (dialog.profileListener != null) {
            dialog.profileListener.onError();
        }
    }

    protected void handleSuccess(final Fragment fragment, final Void result) {
        super.onPostExecute(fragment, result);
        if (dialog.profileListener != null) {
            dialog.profileListener.onFinishDelete();
        }
    }
}
