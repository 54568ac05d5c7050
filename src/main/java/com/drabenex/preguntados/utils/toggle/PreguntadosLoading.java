/*
 * Dialog fragment that shows a loading view with an optional message. newFragment stores the
 * message in the arguments bundle, which the framework keeps when it re-creates the fragment.
 * onCreateView reads the message back into the text view. showAllowingStateLoss adds the dialog
 * immediately, even after the host has saved its state.
 */
package com.drabenex.preguntados.utils.toggle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

public class PreguntadosLoading extends PreguntadosBaseDialogFragment {

    private static final String MESSAGE_KEY = "message";

    /**
     * Create instances through this factory: onCreateView reads the arguments bundle that this
     * method sets.
     */
    public static PreguntadosLoading newFragment(@Nullable String message) {
        PreguntadosLoading preguntadosLoading = new PreguntadosLoading();
        Bundle args = new Bundle();
        args.putString(MESSAGE_KEY, message);
        preguntadosLoading.setArguments(args);
        return preguntadosLoading;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getString with a default returns that default for a null value too, so
        // newFragment(null) shows an empty text view.
        View loadingView = inflater.inflate(R.layout.etermaxtools_loading_dialog, container, false);
        ((TextView) loadingView.findViewById(R.id.loading_text_view))
                .setText(getArguments().getString(MESSAGE_KEY, ""));
        return loadingView;
    }

    public void showAllowingStateLoss(FragmentManager fragmentManager, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, tag);
        // commitNow runs the add at once instead of queuing it. Allowing state loss avoids the
        // exception thrown after onSaveInstanceState, but the dialog may not come back if the
        // activity is restored.
        fragmentTransaction.commitNowAllowingStateLoss();
    }
}
