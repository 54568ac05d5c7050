/*
 * Binds one required LinearLayout, featured_items, of a merge layout. inflate attaches the
 * layout's children to the caller's parent and binds that parent, so getRoot returns the caller's
 * view group. bind alone can wrap any view whose descendants already include featured_items.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.minishop.R;

/**
 * View binding of dynamic_featured_product.xml (a merge layout: its root is the parent it is inflated into).
 */
public final class DynamicFeaturedProductBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout featuredItems;

    private DynamicFeaturedProductBinding(@NonNull View rootView, @NonNull LinearLayout featuredItems) {
        this.rootView = rootView;
        this.featuredItems = featuredItems;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DynamicFeaturedProductBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This is checked at run time because @NonNull only annotates; a null parent fails here
        // with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.dynamic_featured_product, parent);
        return bind(parent);
    }

    @NonNull
    public static DynamicFeaturedProductBinding bind(@NonNull View rootView) {
        // With only one lookup, the labeled block still routes a miss to the shared throw, which
        // names the id held in id.
        int id;
        missingId: {
            id = R.id.featured_items;
            LinearLayout featuredItems = ViewBindings.findChildViewById(rootView, id);
            if (featuredItems == null) {
                break missingId;
            }

            return new DynamicFeaturedProductBinding(rootView, featuredItems);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
