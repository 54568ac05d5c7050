/*
 * Accept/cancel dialog with an added checkbox whose state goes back to the caller. The factories
 * build the parent's arguments plus the checkbox label. onCreateView lets the parent build the
 * view, labels the checkbox and replaces the accept button's click handler. The new handler adds
 * the checkbox visibility and value to the info bundle and hands the bundle to a listener.
 * isChecked reads that bundle on the receiving side.
 */
package com.drabenex.tools.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.drabenex.tools.R;

public class AcceptCancelCheckboxDialogFragment extends AcceptCancelDialogFragment {

    protected static final String CHECKBOX_VISIBILITY_KEY = "checkbox_visibility_string";

    protected static final String CHECKBOX_VALUE_KEY = "checkbox_value_string";

    protected static final String CHECKBOX_TEXT_KEY = "checkbox_key_string";

    String mTextCheckbox;

    Button mAcceptButton;

    CheckBox mCheckbox;

    public static AcceptCancelCheckboxDialogFragment newFragment(String pTitle, String pMsg, String pTextButton,
            String pTextCheckbox) {
        return newFragment(pTitle, pMsg, pTextButton, pTextCheckbox, new Bundle());
    }

    public static AcceptCancelCheckboxDialogFragment newFragment(String pTitle, String pMsg, String pTextButton,
            String pTextCheckbox, Bundle pInfo) {
        AcceptCancelCheckboxDialogFragment fragment = new AcceptCancelCheckboxDialogFragment();
        Bundle args = getBundle(pTitle, pMsg, pTextButton, pTextCheckbox, pInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public static Bundle getBundle(String pTitle, String pMsg, String pTextButton, String pTextCheckbox, Bundle pInfo) {
        Bundle bundle = AcceptCancelDialogFragment.createBundle(pTitle, pMsg, pTextButton, pInfo);
        bundle.putString(CHECKBOX_TEXT_KEY, pTextCheckbox);
        return bundle;
    }

    /**
     * Returns false for a null bundle and when no value was stored, which happens whenever the
     * checkbox was hidden at accept time.
     */
    public static boolean isChecked(Bundle pBundle) {
        return pBundle != null && pBundle.getBoolean(CHECKBOX_VALUE_KEY, false);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.etermaxtools_checkbox_accept_cancel_dialog;
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        View view = super.onCreateView(pInflater, pContainer, pSavedInstanceState);

        mCheckbox = (CheckBox) view.findViewById(R.id.checkbox);
        mCheckbox.setText(getArguments().getString(CHECKBOX_TEXT_KEY));

        mAcceptButton = (Button) view.findViewById(R.id.accept_button);
        // A view keeps one click listener, so this replaces any handler the parent attached to the
        // same button.
        mAcceptButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the info bundle stored under "info_string" and uses a fresh bundle when
                // none was supplied, so the listener never receives null here.
                Bundle info = getArguments().getBundle("info_string");
                if (info == null) {
                    info = new Bundle();
                }
                info.putBoolean(CHECKBOX_VISIBILITY_KEY, mCheckbox.getVisibility() == View.VISIBLE);
                if (mCheckbox.getVisibility() == View.VISIBLE) {
                    info.putBoolean(CHECKBOX_VALUE_KEY, mCheckbox.isChecked());
                }
                // The target fragment comes first. The activity is told only when the target is
                // not a listener, and if neither is, nobody is notified.
                if (getTargetFragment() instanceof AcceptDialogFragment.IDialogOnAcceptListener) {
                    ((AcceptDialogFragment.IDialogOnAcceptListener) getTargetFragment()).onAccept(info);
                } else if (getActivity() != null
                        && getActivity() instanceof AcceptDialogFragment.IDialogOnAcceptListener) {
                    ((AcceptDialogFragment.IDialogOnAcceptListener) getActivity()).onAccept(info);
                }
                if (dismissOnButtonClick()) {
                    dismiss();
                }
            }
        });

        return view;
    }

}
