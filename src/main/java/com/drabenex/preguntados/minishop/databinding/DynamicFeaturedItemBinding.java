/*
 * Binds the icon image and the dynamic_amount text of a merge layout. inflate attaches the
 * layout's children to the caller's parent and binds that parent, so getRoot is the caller's view
 * group. bind looks up each required child among the root's descendants in order and returns a
 * binding only when all are found.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.minishop.R;

/**
 * View binding of dynamic_featured_item.xml (a merge layout: its root is the parent it is inflated into).
 */
public final class DynamicFeaturedItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView dynamicAmount;

    private DynamicFeaturedItemBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView dynamicAmount) {
        this.rootView = rootView;
        this.icon = icon;
        this.dynamicAmount = dynamicAmount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DynamicFeaturedItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The null check runs despite @NonNull, which is not enforced at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.dynamic_featured_item, parent);
        return bind(parent);
    }

    @NonNull
    public static DynamicFeaturedItemBinding bind(@NonNull View rootView) {
        // id always holds the id of the last lookup, so on a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.dynamic_amount;
            TextView dynamicAmount = ViewBindings.findChildViewById(rootView, id);
            if (dynamicAmount == null) {
                break missingId;
            }

            return new DynamicFeaturedItemBinding(rootView, icon, dynamicAmount);
        }
        // Example: if icon is found but dynamic_amount is absent, id is R.id.dynamic_amount and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
