package com.drabenex.preguntados.minishop.v6.presentation.singleproduct;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Entry point for a Fragment view-binding delegate; the binding type comes only from the type
 * argument at each call site.
 */
public final class BindingDelegateKt {
    /**
     * Returns a property delegate to access [Fragment]'s views through [ViewBinding].
     *
     * It must be called on the [Fragment] instance

     * @param <T> the expected view binding type
     * @return a property delegate to access [Fragment]'s views through [ViewBinding]
     */
    public static final <T extends ViewBinding> FragmentViewBindingProperty viewBinding(
        Fragment fragment) {
        // Reified inline function: its real body is inlined at each call site.
        throw null;
    }
}
