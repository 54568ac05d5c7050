/*
 * Blocks back navigation for a fragment by registering a do-nothing back callback on its host
 * activity's dispatcher, tied to the fragment's view lifecycle.
 */
package com.drabenex.preguntados.elrerio.common.presentation.extensions;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class OnBackPressedCallbackExtensionsKt {
    public static final void disallowBackBehavior(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "$this$disallowBackBehavior");
        ComponentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        // Binding to the view lifecycle owner means the dispatcher drops the callback when the
        // fragment's view is destroyed, so back handling returns to normal afterwards; calling
        // this before the view exists fails inside getViewLifecycleOwner.
        requireActivity.getOnBackPressedDispatcher().addCallback(fragment.getViewLifecycleOwner(), new NoOpOnBackPressedCallback());
    }
}
