/*
 * Confirms a logout and calls onDoLogout when the user says yes. newFragment stores the callbacks
 * only in a field, not in the arguments, so a dialog recreated by the framework starts with none.
 * onAttach then looks them up from the parent fragment and, failing that, from the activity. If
 * neither implements them, yes does nothing. show adds the dialog under one fixed tag.
 */
package com.drabenex.preguntados.ui.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.R;

/**
 * Asks the user to confirm the logout; on yes the settings callbacks log out.
 */
public class LogoutDialog extends DialogFragment {

    private static final String TAG = "logout_dialog";

    private BaseSettingsFragment.Callbacks callbacks;

    public static LogoutDialog newFragment(FragmentActivity activity, BaseSettingsFragment.Callbacks callbacks, boolean cancelable) {
        LogoutDialog dialog = new LogoutDialog();
        dialog.callbacks = callbacks;
        // When cancelable is false, back and taps outside the dialog do not dismiss it, so the
        // user must pick yes or no.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Callbacks from newFragment are kept; a parent fragment is preferred over the activity.
        if (callbacks == null) {
            if (getParentFragment() instanceof BaseSettingsFragment.Callbacks) {
                callbacks = (BaseSettingsFragment.Callbacks) getParentFragment();
            } else if (context instanceof BaseSettingsFragment.Callbacks) {
                callbacks = (BaseSettingsFragment.Callbacks) context;
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.logout_confirmation)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    if (callbacks != null) {
                        callbacks.onDoLogout();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }
}
