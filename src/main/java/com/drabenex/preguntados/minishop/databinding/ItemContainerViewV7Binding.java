/*
 * Wraps the item container V7 layout without exposing any child view, so the binding holds only a
 * root and bind does no lookups.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.minishop.R;

public final class ItemContainerViewV7Binding implements ViewBinding {
    @NonNull
    private final View rootView;

    public ItemContainerViewV7Binding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContainerViewV7Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected here with its
        // parameter name as the message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing a non-null root to this two-argument inflate attaches the layout into parent.
        inflater.inflate(R.layout.item_container_view_v7, parent);
        // Binds parent itself, so getRoot returns the container the caller passed in, not the
        // inflated content.
        return bind(parent);
    }

    @NonNull
    public static ItemContainerViewV7Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemContainerViewV7Binding(rootView);
    }
}
