package com.drabenex.tools.taskv2;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.tools.R;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.tools.widget.dialog.LoadingDialogFragment;

/**
 * A task that shows a loading dialog with the given message while it runs, and its errors in an
 * accept dialog.
 */
@Deprecated
public abstract class DialogErrorManagedAsyncTask<Host, Result> extends ErrorManagedAsyncTask<Host, Result> {

    private static final String LOADING_DIALOG = "loading_dialog";
    private static final String ERROR_DIALOG = "error_dialog";

    private final String loadingMessage;
    private LoadingDialogFragment loadingDialog;

    public DialogErrorManagedAsyncTask(String loadingMessage) {
        this.loadingMessage = loadingMessage;
    }

    public DialogErrorManagedAsyncTask() {
        this(null);
    }

    @Override
    protected void onPreExecute(FragmentActivity activity) {
        super.onPreExecute(activity);
        if (loadingMessage != null) {
            loadingDialog = LoadingDialogFragment.newFragment(loadingMessage);
            loadingDialog.show(activity.getSupportFragmentManager(), LOADING_DIALOG);
        }
    }

    @Override
    public void cancel() {
        dismissLoading();
        super.cancel();
    }

    @Override
    void finish(Object value, Exception error) {
        dismissLoading();
        super.finish(value, error);
    }

    /** Closes the loading dialog that this task shows in the given manager. */
    protected void dismissDialog(FragmentManager fragmentManager) {
        Fragment dialog = fragmentManager != null ? fragmentManager.findFragmentByTag(LOADING_DIALOG) : null;
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
        loadingDialog = null;
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    @Override
    protected void showError(Exception exception, String message) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            AcceptDialogFragment.newFragment(message, activity.getString(R.string.ok))
                    .show(activity.getSupportFragmentManager(), ERROR_DIALOG);
        }
    }
}
