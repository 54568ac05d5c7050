/*
 * Keeps one process-wide TriviathonCoordinator in a static field. initialize builds a
 * FragmentTriviathonCoordinator from the given fragment manager and lifecycle, and getCoordinator
 * returns it. initialize must run first, or getCoordinator throws an uninitialized-property
 * exception. A later initialize replaces the earlier coordinator for every caller.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.main;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class TriviathonCoordinatorProvider {

    public static final TriviathonCoordinatorProvider INSTANCE = new TriviathonCoordinatorProvider();
    private static TriviathonCoordinator coordinator;

    private TriviathonCoordinatorProvider() {
    }

    public final TriviathonCoordinator getCoordinator() {
        TriviathonCoordinator triviathonCoordinator = coordinator;
        if (triviathonCoordinator != null) {
            return triviathonCoordinator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        // Never reached, because the call above always throws; it only ends the method for the
        // compiler.
        throw null;
    }

    public final void initialize(FragmentManager fragmentManager, Lifecycle lifecycle) {
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        Intrinsics.checkParameterIsNotNull(lifecycle, "lifecycle");
        coordinator = new FragmentTriviathonCoordinator(fragmentManager, lifecycle);
    }
}
