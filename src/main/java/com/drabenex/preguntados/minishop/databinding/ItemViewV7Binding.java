/*
 * Binds the V7 item view layout, exposing an amount text, a guideline and an image. inflate
 * attaches the layout into the given parent and binds that parent; bind requires all three ids
 * under the root and throws on the first one it does not find.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView;

public final class ItemViewV7Binding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AutoSizeTextView amount;

    /**
     * A Guideline is a ConstraintLayout positioning helper; since it is a field, bind requires its
     * id to be present just like the visible views.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView image;

    public ItemViewV7Binding(@NonNull View rootView, @NonNull AutoSizeTextView amount,
            @NonNull Guideline guideline, @NonNull ImageView image) {
        this.rootView = rootView;
        this.amount = amount;
        this.guideline = guideline;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewV7Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly because @NonNull is only a compile-time hint.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches into parent, because this overload with a non-null root adds the inflated views
        // to it.
        inflater.inflate(R.layout.item_view_v7, parent);
        // The parent becomes the root of the binding, so lookups run under it.
        return bind(parent);
    }

    @NonNull
    public static ItemViewV7Binding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first view that is missing.
        int id;
        // Checks run amount, guideline, image; when several are absent, the first in that order is
        // reported.
        missingId: {
            id = R.id.amount;
            AutoSizeTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // rootView is passed through without a cast, so any View class works as the root.
            return new ItemViewV7Binding(rootView, amount, guideline, image);
        }
        // Reports the failing id by its resource name, such as one ending in id/guideline when
        // only that guideline is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
