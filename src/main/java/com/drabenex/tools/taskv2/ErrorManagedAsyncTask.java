package com.drabenex.tools.taskv2;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.errormapper.ErrorMapper;

/**
 * A task whose failures are shown to the user, with the message that ErrorMapper gives for the
 * host and the exception, unless setShowError(false).
 */
@Deprecated
public abstract class ErrorManagedAsyncTask<Host, Result> extends ManagedAsyncTask<Host, Result> {

    private boolean showError = true;

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    @Override
    protected void onException(Host host, Exception exception) {
        super.onException(host, exception);
        if (showError) {
            onError(exception, ErrorMapper.getInstance().getErrorString(host == null ? null : host.getClass(), exception));
        }
    }

    public void onError(Exception exception, String message) {
        showError(exception, message);
    }

    protected void showError(Exception exception, String message) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
