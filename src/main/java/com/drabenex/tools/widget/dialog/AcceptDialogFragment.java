/*
 * Keeps its title, message, button text and info bundle in the fragment arguments, so they survive
 * the fragment being recreated, and fills the layout from them in onCreateView. Button clicks and
 * cancelling are routed to listeners that findListener looks up when each event happens, not when
 * the dialog is made. A back action, when set before the view is made, replaces the back key's
 * default handling through onKey.
 */
package com.drabenex.tools.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabenex.tools.R;

/**
 * Dialog with an optional title, a message and one button. The button reports to the first
 * IDialogOnAcceptListener among the dialog itself, its target fragment and its activity, with the
 * info bundle given when it was made; cancelling reports to an IDialogOnCancelListener.
 */
public class AcceptDialogFragment extends BaseDialogFragment {

    protected static final String TITLE_KEY = "title_string";
    protected static final String MESSAGE_KEY = "message_string";
    protected static final String ACCEPT_KEY = "accept_string";
    protected static final String INFO_KEY = "info_string";

    /**
     * When false, the button still reports to its listener but leaves the dialog open for the
     * listener to close.
     */
    private boolean dismissOnButtonClick = true;
    private Runnable onBackButtonPressedAction;

    public interface IDialogOnAcceptListener {
        void onAccept(Bundle info);
    }

    public interface IDialogOnCancelListener {
        void onCancel();
    }

    public static AcceptDialogFragment newFragment(String pMsg, String pTextButton) {
        return newFragment(null, pMsg, pTextButton, null);
    }

    public static AcceptDialogFragment newFragment(String pTitle, String pMsg, String pTextButton, Bundle pInfo) {
        AcceptDialogFragment fragment = new AcceptDialogFragment();
        fragment.setArguments(makeBundle(pTitle, pMsg, pTextButton, pInfo));
        return fragment;
    }

    public static Bundle makeBundle(String pTitle, String pMsg, String pTextButton, Bundle pInfo) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, pTitle);
        bundle.putString(MESSAGE_KEY, pMsg);
        bundle.putString(ACCEPT_KEY, pTextButton);
        bundle.putBundle(INFO_KEY, pInfo);
        return bundle;
    }

    public static Bundle createBundle(String pMsg, String pTextButton) {
        return makeBundle(null, pMsg, pTextButton, null);
    }

    public static Bundle createArguments(String pMsg, String pTextButton) {
        return createBundle(pMsg, pTextButton);
    }

    public int getLayout() {
        return R.layout.etermaxtools_accept_dialog;
    }

    public void setDismissOnButtonClick(boolean dismiss) {
        dismissOnButtonClick = dismiss;
    }

    protected boolean dismissOnButtonClick() {
        return dismissOnButtonClick;
    }

    /** Back on the dialog runs this action instead of cancelling the dialog. */
    public void setOnBackButtonPressedAction(Runnable action) {
        onBackButtonPressedAction = action;
    }

    /** Back press and touches outside no longer close the dialog. */
    public void disableCancel() {
        setCancelable(false);
    }

    /**
     * Null when the dialog has no arguments or no info bundle was given when it was made;
     * listeners then receive null.
     */
    protected Bundle getInfo() {
        return getArguments() == null ? null : getArguments().getBundle(INFO_KEY);
    }

    /** The dialog itself, else its target fragment, else its activity, when it is of the type. */
    protected <T> T findListener(Class<T> type) {
        // Checking the dialog first lets a subclass that implements the listener handle the report
        // itself. A missing target fragment or activity is null, which isInstance rejects.
        if (type.isInstance(this)) return type.cast(this);
        if (type.isInstance(getTargetFragment())) return type.cast(getTargetFragment());
        if (type.isInstance(getActivity())) return type.cast(getActivity());
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        View view = pInflater.inflate(getLayout(), pContainer, false);
        // Without arguments an empty bundle is used, so every text reads as null: the title is
        // hidden, the message is cleared and the button keeps its layout label.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        TextView title = view.findViewById(R.id.title_text_view);
        if (title != null) {
            String text = args.getString(TITLE_KEY);
            title.setText(text);
            title.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        TextView message = view.findViewById(R.id.message_text_view);
        if (message != null) {
            message.setText(args.getString(MESSAGE_KEY));
        }
        Button accept = view.findViewById(R.id.accept_button);
        if (accept != null) {
            String text = args.getString(ACCEPT_KEY);
            if (text != null) accept.setText(text);
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IDialogOnAcceptListener listener = findListener(IDialogOnAcceptListener.class);
                    if (listener != null) listener.onAccept(getInfo());
                    if (dismissOnButtonClick()) dismiss();
                }
            });
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key listener is installed only here, so an action set after the view is created is
        // never reached by the back key. getDialog is null when the fragment is shown embedded
        // rather than as a dialog.
        if (onBackButtonPressedAction != null && getDialog() != null) {
            getDialog().setOnKeyListener(this);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Both the down and the up events of back are consumed, so the dialog does not cancel
        // itself, and the action runs once, on the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK && onBackButtonPressedAction != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackButtonPressedAction.run();
            }
            return true;
        }
        return super.onKey(dialog, keyCode, event);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Called when back or a touch outside cancels a cancelable dialog; closing through a
        // button's dismiss does not come here.
        super.onCancel(dialog);
        IDialogOnCancelListener listener = findListener(IDialogOnCancelListener.class);
        if (listener != null) listener.onCancel();
    }
}
