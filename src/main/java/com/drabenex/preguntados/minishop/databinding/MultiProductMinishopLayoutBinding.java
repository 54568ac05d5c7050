/*
 * Binds the multi_product_minishop_layout, whose root must be a ConstraintLayout, to its single
 * minishop text view. Both inflate overloads inflate without attaching and optionally add the root
 * to a parent afterwards, then bind the layout's own root. bind throws NullPointerException naming
 * the minishop ID when that view is absent.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.minishop.R;

public final class MultiProductMinishopLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView minishop;
    @NonNull
    private final ConstraintLayout rootView;

    private MultiProductMinishopLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView minishop) {
        this.rootView = rootView;
        this.minishop = minishop;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MultiProductMinishopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout gets no parent layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiProductMinishopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout parameters and the call returns
        // the layout's root rather than parent.
        View root = inflater.inflate(R.layout.multi_product_minishop_layout, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps root, not parent, as the bound view; parent must be non-null
            // whenever attachToParent is true, or this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiProductMinishopLayoutBinding bind(@NonNull View rootView) {
        TextView minishop = (TextView) rootView.findViewById(R.id.minishop);
        if (minishop != null) {
            // The cast requires the bound view to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new MultiProductMinishopLayoutBinding((ConstraintLayout) rootView, minishop);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.minishop)));
    }
}
