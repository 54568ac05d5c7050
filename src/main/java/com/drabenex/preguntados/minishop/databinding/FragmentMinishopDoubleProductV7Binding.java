/*
 * Builds a ConstraintLayout screen that shows a featured image and two products, each with its own
 * purchase button, plus a close button. inflate creates the layout, optionally adds it to a
 * parent, and hands the new root to bind. bind finds the six child views in a fixed order and
 * throws a NullPointerException for the first missing one, casting the root to ConstraintLayout
 * only after all of them are found. Callers reach the views through the public fields.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabenex.preguntados.minishop.R;

/**
 * View binding of fragment_minishop_double_product_v7.xml.
 */
public final class FragmentMinishopDoubleProductV7Binding implements ViewBinding {
    /**
     * Typed as ConstraintLayout so getRoot returns it without a cast; bind does the cast once.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final ImageView featuredImageContainer;

    @NonNull
    public final ImageView productOne;

    @NonNull
    public final Button purchaseButtonOne;

    @NonNull
    public final ImageView productTwo;

    @NonNull
    public final Button purchaseButtonTwo;

    private FragmentMinishopDoubleProductV7Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton closeButton, @NonNull ImageView featuredImageContainer, @NonNull ImageView productOne, @NonNull Button purchaseButtonOne, @NonNull ImageView productTwo, @NonNull Button purchaseButtonTwo) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.featuredImageContainer = featuredImageContainer;
        this.productOne = productOne;
        this.purchaseButtonOne = purchaseButtonOne;
        this.productTwo = productTwo;
        this.purchaseButtonTwo = purchaseButtonTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMinishopDoubleProductV7Binding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached root with no parent, so no layout params come from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMinishopDoubleProductV7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but no attach lets the parent supply layout params, while the
        // caller still decides whether to attach.
        View root = inflater.inflate(R.layout.fragment_minishop_double_product_v7, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMinishopDoubleProductV7Binding bind(@NonNull View rootView) {
        int id;
        id = R.id.close_button;
        // findChildViewById looks only beneath rootView, so close_button cannot be the root's own
        // id.
        AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.featured_image_container;
        ImageView featuredImageContainer = ViewBindings.findChildViewById(rootView, id);
        if (featuredImageContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.product_one;
        ImageView productOne = ViewBindings.findChildViewById(rootView, id);
        if (productOne == null) {
            throw missing(rootView, id);
        }
        id = R.id.purchase_button_one;
        Button purchaseButtonOne = ViewBindings.findChildViewById(rootView, id);
        if (purchaseButtonOne == null) {
            throw missing(rootView, id);
        }
        id = R.id.product_two;
        ImageView productTwo = ViewBindings.findChildViewById(rootView, id);
        if (productTwo == null) {
            throw missing(rootView, id);
        }
        id = R.id.purchase_button_two;
        Button purchaseButtonTwo = ViewBindings.findChildViewById(rootView, id);
        if (purchaseButtonTwo == null) {
            throw missing(rootView, id);
        }
        // The cast runs after every lookup succeeds, so a root that is not a ConstraintLayout
        // fails with ClassCastException, not the missing-view message.
        return new FragmentMinishopDoubleProductV7Binding((ConstraintLayout) rootView, closeButton, featuredImageContainer, productOne, purchaseButtonOne, productTwo, purchaseButtonTwo);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The message carries the resource name of the id that failed, for example product_two's
        // name when only that view is absent.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
