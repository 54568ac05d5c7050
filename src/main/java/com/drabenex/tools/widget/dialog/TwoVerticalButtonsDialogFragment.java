/*
 * Shows a message above two stacked buttons, with all three texts read from the arguments bundle
 * that newFragment fills. A click finds a listener at that moment, trying the target fragment
 * first and then the activity. It calls the matching callback on that listener with null extras,
 * then dismisses the dialog whether or not a listener was found.
 */
package com.drabenex.tools.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drabenex.tools.R;

/**
 * Dialog with a message and two buttons, one above the other. Each button reports to the dialog's
 * target fragment, else its activity, when that is an IDialogTwoVerticalButtonsListener (no extras:
 * the dialog is made with none), and closes the dialog.
 */
public class TwoVerticalButtonsDialogFragment extends BaseDialogFragment {

    /**
     * Argument keys. newFragment writes them and onCreateView reads them, so a renamed key must
     * change on both sides.
     */
    private static final String MESSAGE_KEY = "message_string";
    private static final String FIRST_BUTTON_KEY = "first_button_string";
    private static final String SECOND_BUTTON_KEY = "second_button_string";

    public interface IDialogTwoVerticalButtonsListener {
        void onFirstButtonClick(Bundle extras);

        void onSecondButtonClick(Bundle extras);
    }

    /**
     * The texts go into the arguments rather than fields, so they are there again when the
     * framework recreates the fragment. A null text is stored as null and shows as empty.
     */
    public static TwoVerticalButtonsDialogFragment newFragment(String message, String firstButtonText, String secondButtonText) {
        TwoVerticalButtonsDialogFragment fragment = new TwoVerticalButtonsDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_KEY, message);
        args.putString(FIRST_BUTTON_KEY, firstButtonText);
        args.putString(SECOND_BUTTON_KEY, secondButtonText);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called on each click instead of being cached, so it sees the current target and activity. It
     * returns null when neither implements the interface, and then a click only dismisses.
     */
    private IDialogTwoVerticalButtonsListener findListener() {
        if (getTargetFragment() instanceof IDialogTwoVerticalButtonsListener) {
            return (IDialogTwoVerticalButtonsListener) getTargetFragment();
        }
        if (getActivity() instanceof IDialogTwoVerticalButtonsListener) {
            return (IDialogTwoVerticalButtonsListener) getActivity();
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.two_vertical_buttons_dialog, container, false);
        // A dialog created without newFragment gets an empty bundle here, so each getString
        // returns null rather than the code failing on missing arguments.
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.message_text_view)).setText(args.getString(MESSAGE_KEY));
        Button first = view.findViewById(R.id.first_button);
        first.setText(args.getString(FIRST_BUTTON_KEY));
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogTwoVerticalButtonsListener listener = findListener();
                // The listener is called before dismiss, with extras always null.
                if (listener != null) listener.onFirstButtonClick(null);
                dismiss();
            }
        });
        Button second = view.findViewById(R.id.second_button);
        second.setText(args.getString(SECOND_BUTTON_KEY));
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogTwoVerticalButtonsListener listener = findListener();
                if (listener != null) listener.onSecondButtonClick(null);
                dismiss();
            }
        });
        return view;
    }
}
