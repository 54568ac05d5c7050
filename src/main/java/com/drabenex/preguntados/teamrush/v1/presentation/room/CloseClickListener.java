/*
 * Handles a tap on the room's close container: it notifies the view model first, then finishes the
 * hosting activity.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.room;

import android.app.Activity;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final CloseButtonBinder binder;

    CloseClickListener(CloseButtonBinder closeButtonBinder) {
        this.binder = closeButtonBinder;
    }

    @Override
    public final void onClick(View view) {
        RoomFragment roomFragment = this.binder.fragment;
        roomFragment.getViewModel().onClose();
        // getActivity returns null once the fragment is detached, so finishing is skipped then
        // while onClose has still run.
        Activity activity = roomFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
