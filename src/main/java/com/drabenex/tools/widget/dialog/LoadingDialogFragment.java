/*
 * Dialog fragment that shows a loading layout with a text message. The message goes in through the
 * factory method and is read back from the fragment arguments when the view is built.
 */
package com.drabenex.tools.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.tools.R;

public class LoadingDialogFragment extends BaseDialogFragment {

    private static final String MESSAGE_KEY = "msg";

    /**
     * Storing the message in the arguments bundle rather than a field lets Android restore it when
     * it recreates the fragment.
     */
    public static LoadingDialogFragment newFragment(final String msg) {
        final LoadingDialogFragment fragment = new LoadingDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_KEY, msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's own root layout parameters are not applied
        // against a parent.
        View view = inflater.inflate(R.layout.etermaxtools_loading_dialog, null);
        TextView tv = (TextView) view.findViewById(R.id.loading_text_view);
        // Assumes the fragment came from newFragment; without arguments getArguments() is null and
        // this throws.
        tv.setText(getArguments().getString(MESSAGE_KEY));
        return view;
    }
}
