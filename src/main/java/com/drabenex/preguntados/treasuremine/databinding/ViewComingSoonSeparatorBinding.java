/*
 * Wraps a layout whose views are never looked up by ID, so the binding holds only its root view.
 * inflate adds the separator layout's views into the given parent and binds that parent, so
 * getRoot returns the caller's own parent rather than a new view.
 */
package com.drabenex.preguntados.treasuremine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.treasuremine.R;

public final class ViewComingSoonSeparatorBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    public ViewComingSoonSeparatorBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewComingSoonSeparatorBinding bind(@NonNull View rootView) {
        // @NonNull is not checked at runtime, so a null rootView is rejected explicitly here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewComingSoonSeparatorBinding(rootView);
    }

    @NonNull
    public static ViewComingSoonSeparatorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent
    ) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent, which is why parent is what
        // bind wraps.
        inflater.inflate(R.layout.view_coming_soon_separator, parent);
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
