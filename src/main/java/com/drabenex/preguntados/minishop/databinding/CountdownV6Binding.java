/*
 * Binds countdown_text, the one required view of a merge layout. inflate adds the layout's
 * children straight into the caller's parent and then binds that same parent, so getRoot returns
 * the parent rather than a new view. bind can also be called alone on any view whose descendants
 * already include the countdown text.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.minishop.R;

/**
 * View binding of countdown_v6.xml (a merge layout: its root is the parent it is inflated into).
 */
public final class CountdownV6Binding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView countdownText;

    private CountdownV6Binding(@NonNull View rootView, @NonNull TextView countdownText) {
        this.rootView = rootView;
        this.countdownText = countdownText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CountdownV6Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected here before
        // inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.countdown_v6, parent);
        return bind(parent);
    }

    @NonNull
    public static CountdownV6Binding bind(@NonNull View rootView) {
        int id = R.id.countdown_text;
        TextView countdownText = ViewBindings.findChildViewById(rootView, id);
        // A missing view fails at once, and the message names the id by its full resource name.
        if (countdownText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new CountdownV6Binding(rootView, countdownText);
    }
}
