/*
 * Dialog fragment showing a loading message with one cancel button, both texts taken from its
 * arguments. Pressing the button passes the optional info bundle to the target fragment's
 * onAccept. It then dismisses the dialog unless setDismissOnButtonClick(false) was called.
 */
package com.drabenex.tools.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drabenex.tools.R;

public class LoadingCancelDialogFragment extends BaseDialogFragment {

    private static final String MESSAGE_KEY = "msg";
    private static final String CANCEL_KEY = "cancel";
    protected static final String INFO_KEY = "info_string";

    /**
     * Defaults to true and is read through dismissOnButtonClick() when the button is pressed.
     */
    protected boolean dismissOnButtonClick = true;

    /**
     * Stores no info bundle, so the button later passes null to onAccept.
     */
    public static LoadingCancelDialogFragment newFragment(String pMessage, String pTextButton) {
        LoadingCancelDialogFragment fragment = new LoadingCancelDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_KEY, pMessage);
        args.putString(CANCEL_KEY, pTextButton);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * pInfo may be null and is handed to onAccept as given.
     */
    public static LoadingCancelDialogFragment newFragment(String pMessage, String pTextButton, Bundle pInfo) {
        LoadingCancelDialogFragment fragment = new LoadingCancelDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_KEY, pMessage);
        args.putString(CANCEL_KEY, pTextButton);
        args.putBundle(INFO_KEY, pInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean dismissOnButtonClick() {
        return dismissOnButtonClick;
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        View view = pInflater.inflate(R.layout.etermaxtools_loading_cancel_dialog, null);
        TextView messageView = (TextView) view.findViewById(R.id.loading_text_view);
        messageView.setText(getArguments().getString(MESSAGE_KEY));
        Button cancelButton = (Button) view.findViewById(R.id.cancel_button);
        cancelButton.setText(getArguments().getString(CANCEL_KEY));
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View pV) {
                // Only a target fragment is notified; the hosting activity is never called. The
                // cancel press reports through onAccept.
                if (getTargetFragment() instanceof AcceptDialogFragment.IDialogOnAcceptListener) {
                    ((AcceptDialogFragment.IDialogOnAcceptListener) getTargetFragment())
                            .onAccept(getArguments().getBundle(INFO_KEY));
                }
                if (dismissOnButtonClick()) {
                    dismiss();
                }
            }
        });
        return view;
    }

    public void setDismissOnButtonClick(boolean pDismissOnButtonClick) {
        this.dismissOnButtonClick = pDismissOnButtonClick;
    }

}
