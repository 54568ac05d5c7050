/*
 * Binds the item_view layout's amount text, image and name text to typed fields. inflate adds the
 * layout's views directly into a given parent and then binds against that parent, so the parent
 * becomes the binding's root. bind can also be called on any view that already contains the three
 * views. A lookup failure ends in a NullPointerException that names the first missing ID.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.minishop.R;

public final class ItemViewBinding implements ViewBinding {
    @NonNull
    public final TextView amount;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    private final View rootView;

    private ItemViewBinding(@NonNull View rootView, @NonNull TextView amount, @NonNull ImageView image, @NonNull TextView name) {
        this.rootView = rootView;
        this.amount = amount;
        this.image = image;
        this.name = name;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parameter is marked non-null but is still checked, so a null parent fails here with
        // the message "parent" rather than somewhere inside the inflater.
        if (parent != null) {
            // The two-argument inflate attaches the new views to parent, which is why bind
            // searches parent itself.
            inflater.inflate(R.layout.item_view, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static ItemViewBinding bind(@NonNull View rootView) {
        // Id of the first required view that could not be found
        int missingId;
        // Lookups run in the order amount, image, name, and the first null stops the chain; with
        // both image and name absent, only image is reported.
        TextView textView = (TextView) rootView.findViewById(R.id.amount);
        if (textView != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.image);
            if (imageView != null) {
                TextView textView2 = (TextView) rootView.findViewById(R.id.name);
                if (textView2 != null) {
                    return new ItemViewBinding(rootView, textView, imageView, textView2);
                }
                missingId = R.id.name;
            } else {
                missingId = R.id.image;
            }
        } else {
            missingId = R.id.amount;
        }
        // getResourceName turns the numeric ID into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
