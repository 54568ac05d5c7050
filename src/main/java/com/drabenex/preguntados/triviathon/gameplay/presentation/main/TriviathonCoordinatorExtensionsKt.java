/*
 * Gives a fragment the coordinator it runs under, which is its host activity cast to
 * TriviathonCoordinator. A detached fragment with no activity, or one hosted by another activity
 * type, makes it throw IllegalStateException instead of returning null.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class TriviathonCoordinatorExtensionsKt {

    @NonNull
    public static final TriviathonCoordinator requireCoordinator(@NonNull Fragment fragment) {
        FragmentActivity activity;
        FragmentActivity parentActivity = fragment.getActivity();
        if (parentActivity instanceof TriviathonCoordinator) {
            activity = parentActivity;
        } else {
            activity = null;
        }
        TriviathonCoordinator coordinator = (TriviathonCoordinator) activity;
        if (coordinator != null) {
            return coordinator;
        }
        throw new IllegalStateException("Every Fragment running in Triviathon should have the single TriviathonActivity as parent");
    }
}
