package com.drabenex.gamescommon.login.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

/**
 * Shown when the server no longer accepts this version of the app (login error 614). It cannot be
 * dismissed: its one button sends the user to the store through the application's
 * IApplicationForceUpdate.
 */
public class ForceUpdateDialogFragment extends AcceptDialogFragment implements AcceptDialogFragment.IDialogOnAcceptListener {

    private static final String TAG = "force_update_dialog";

    public static ForceUpdateDialogFragment getForceUpdateDialogFragment(FragmentActivity activity) {
        ForceUpdateDialogFragment fragment = new ForceUpdateDialogFragment();
        fragment.setArguments(makeBundle(activity.getString(R.string.force_update_title),
                activity.getString(R.string.force_update_message), activity.getString(R.string.update), null));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDismissOnButtonClick(false);
        disableCancel();
    }

    public void show(FragmentActivity activity) {
        if (activity != null) {
            show(activity.getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onAccept(Bundle info) {
        Application application = requireActivity().getApplication();
        if (application instanceof IApplicationForceUpdate) {
            ((IApplicationForceUpdate) application).goToMarketForUpdate();
        }
    }
}
