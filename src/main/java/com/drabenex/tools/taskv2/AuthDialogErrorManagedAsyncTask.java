/*
 * Adds authentication handling to a dialog-managed task: an AuthenticationException shows an
 * accept dialog instead of reaching the parent's error handling, and a later success dismisses
 * that dialog. The dialog fragment is found by a fixed tag, so repeated failures reuse one dialog
 * rather than stacking new ones. The Application, when it implements
 * IApplicationAuthAsyncTaskListener, is told when the dialog appears and when the user accepts or
 * cancels it.
 */
package com.drabenex.tools.taskv2;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.R;
import com.drabenex.tools.api.exception.AuthenticationException;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

/**
 * Task that shows an authentication dialog when it fails with an {@link AuthenticationException}.
 */
@Deprecated
public abstract class AuthDialogErrorManagedAsyncTask<Host, Result>
        extends DialogErrorManagedAsyncTask<Host, Result> {


    /**
     * Fragment tag shared by onSuccess and showAuthDialog to find the same dialog.
     */
    private static final String AUTH_DIALOG = "auth_dialog";

    public AuthDialogErrorManagedAsyncTask(String message) {
        super(message);
    }

    public AuthDialogErrorManagedAsyncTask() {
    }

    /**
     * Redeclared abstract so every subclass supplies the background work.
     */
    @Override
    public abstract Object doInBackground() throws Exception;


    @Override
    public void onSuccess(Host context, Result result) {
        super.onSuccess(context, result);
        // With no live activity there is no fragment manager to search.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        AuthAcceptDialogFragment dialog =
                (AuthAcceptDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(AUTH_DIALOG);
        if (dialog != null) {
            // Allowing state loss lets the dismissal proceed even after the activity has saved its
            // state.
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onError(Exception exception, String message) {
        if (exception instanceof AuthenticationException) {
            // Without an activity the auth error is dropped, and it is not passed to the parent
            // either.
            if (getActivity() != null)
                showAuthDialog(message, getActivity().getString(R.string.ok));
        } else {
            super.onError(exception, message);
        }
    }

    public final void notifyAuthDialogShow(FragmentActivity activity) {
        Application application = activity.getApplication();
        if (application instanceof IApplicationAuthAsyncTaskListener) {
            ((IApplicationAuthAsyncTaskListener) application).onAuthenticationDialogShow(activity);
        }
    }

    public void showAuthDialog(String message, String acceptBody) {

        if (getActivity() == null || getActivity().isFinishing())
            return;
        AuthAcceptDialogFragment dialog =
                (AuthAcceptDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(AUTH_DIALOG);
        if (dialog == null) {
            dialog = AuthAcceptDialogFragment.newFragment(message, acceptBody);
        }
        // A dialog already added is left alone and the Application is not notified again, so each
        // displayed dialog notifies once.
        if (!dialog.isAdded()) {
            dialog.show(getActivity().getSupportFragmentManager(), AUTH_DIALOG);
            notifyAuthDialogShow(getActivity());
        }
    }

    public static class AuthAcceptDialogFragment extends AcceptDialogFragment
            implements AcceptDialogFragment.IDialogOnAcceptListener {

        public static AuthAcceptDialogFragment newFragment(String message, String acceptBody) {
            AuthAcceptDialogFragment fragment = new AuthAcceptDialogFragment();
            fragment.setArguments(AcceptDialogFragment.createArguments(message, acceptBody));
            return fragment;
        }

        @Override
        public void onAccept(Bundle bundle) {
            if (getActivity() != null) {
                Application application = getActivity().getApplication();
                if (application instanceof IApplicationAuthAsyncTaskListener) {
                    ((IApplicationAuthAsyncTaskListener) application).onAuthenticationDialogAccept(getActivity());
                }
            }
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialogInterface) {
            // Cancelling counts as accepting, so dismissing the dialog with back or an outside
            // touch still notifies the Application; the bundle is null here.
            onAccept(null);
        }
    }
}
