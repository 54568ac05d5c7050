/*
 * Builds its arguments from the accept dialog's bundle plus the cancel button text and inflates
 * its own two-button layout through getLayout. The superclass fills the title, message and accept
 * button before the cancel button is wired here. Since IDialogOnAcceptCancelListener extends
 * IDialogOnAcceptListener, one host object receives both buttons' reports, with the same info
 * bundle.
 */
package com.drabenex.tools.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.drabenex.tools.R;

/**
 * AcceptDialogFragment with a second button: it reports onCancel(info) to the first
 * IDialogOnAcceptCancelListener among the dialog, its target fragment and its activity.
 */
public class AcceptCancelDialogFragment extends AcceptDialogFragment {

    protected static final String CANCEL_KEY = "cancel_string";

    /**
     * The cancel button closes the dialog, when it does, through dismiss rather than by cancelling
     * it. So IDialogOnCancelListener.onCancel() is not called for that button; only this
     * onCancel(info) is.
     */
    public interface IDialogOnAcceptCancelListener extends IDialogOnAcceptListener {
        void onCancel(Bundle info);
    }

    public static AcceptCancelDialogFragment newFragment(String pTitle, String pMsg, String pTextAccept,
            String pTextCancel, Bundle pInfo) {
        AcceptCancelDialogFragment fragment = new AcceptCancelDialogFragment();
        Bundle bundle = createBundle(pTitle, pMsg, pTextAccept, pInfo);
        bundle.putString(CANCEL_KEY, pTextCancel);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AcceptCancelDialogFragment newFragment(String pMsg, String pTextAccept, String pTextCancel,
            Bundle pInfo) {
        return newFragment(null, pMsg, pTextAccept, pTextCancel, pInfo);
    }

    public static AcceptCancelDialogFragment newFragment(String pMsg, String pTextAccept, String pTextCancel,
            boolean pCancelable) {
        // When not cancelable, back and touches outside leave the dialog open; the info bundle is
        // null for dialogs made this way.
        AcceptCancelDialogFragment fragment = newFragment(null, pMsg, pTextAccept, pTextCancel, null);
        fragment.setCancelable(pCancelable);
        return fragment;
    }

    public static Bundle createBundle(String pTitle, String pMsg, String pTextAccept, Bundle pInfo) {
        return makeBundle(pTitle, pMsg, pTextAccept, pInfo);
    }

    public static Bundle getBundle(String pTitle, String pMsg, String pTextAccept) {
        return createBundle(pTitle, pMsg, pTextAccept, null);
    }

    public int getLayoutResourceId() {
        return R.layout.etermaxtools_accept_cancel_dialog;
    }

    @Override
    public int getLayout() {
        return getLayoutResourceId();
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        View view = super.onCreateView(pInflater, pContainer, pSavedInstanceState);
        Button cancel = view.findViewById(R.id.cancel_button);
        // The layout needs a cancel_button for the second button to be wired; without one the
        // dialog behaves as a one-button dialog.
        if (cancel != null) {
            // A null text keeps the label given in the layout.
            String text = getArguments() == null ? null : getArguments().getString(CANCEL_KEY);
            if (text != null) cancel.setText(text);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IDialogOnAcceptCancelListener listener = findListener(IDialogOnAcceptCancelListener.class);
                    if (listener != null) listener.onCancel(getInfo());
                    if (dismissOnButtonClick()) dismiss();
                }
            });
        }
        return view;
    }
}
