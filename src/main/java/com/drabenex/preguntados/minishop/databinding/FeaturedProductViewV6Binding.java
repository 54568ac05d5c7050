/*
 * Binds four required views of a merge layout: the featured image, a DynamicFeaturedProductView
 * fallback from the v6 widget package, a progress bar and an OrangeButton purchase button. inflate
 * attaches the layout's children to the caller's parent and binds that parent, so getRoot is the
 * caller's view group. bind checks the views in field order and builds the binding only when all
 * four exist; otherwise it throws for the first missing one.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v6.presentation.widget.dynamic.DynamicFeaturedProductView;
import com.drabenex.preguntados.widgets.design.orange.OrangeButton;

/**
 * View binding of featured_product_view_v6.xml (a merge layout: its root is the parent it is inflated into).
 */
public final class FeaturedProductViewV6Binding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView featuredImage;

    /**
     * The fallback type comes from the v6 presentation package, so dynamic_fallback in the layout
     * must be that class.
     */
    @NonNull
    public final DynamicFeaturedProductView dynamicFallback;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final OrangeButton multiproductFeaturedPurchaseButton;

    private FeaturedProductViewV6Binding(@NonNull View rootView, @NonNull ImageView featuredImage, @NonNull DynamicFeaturedProductView dynamicFallback, @NonNull ProgressBar progressBar, @NonNull OrangeButton multiproductFeaturedPurchaseButton) {
        this.rootView = rootView;
        this.featuredImage = featuredImage;
        this.dynamicFallback = dynamicFallback;
        this.progressBar = progressBar;
        this.multiproductFeaturedPurchaseButton = multiproductFeaturedPurchaseButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturedProductViewV6Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull does not guard at run time, so a null parent fails here with the message
        // parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.featured_product_view_v6, parent);
        return bind(parent);
    }

    @NonNull
    public static FeaturedProductViewV6Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.featured_image;
            ImageView featuredImage = ViewBindings.findChildViewById(rootView, id);
            if (featuredImage == null) {
                break missingId;
            }

            id = R.id.dynamic_fallback;
            DynamicFeaturedProductView dynamicFallback = ViewBindings.findChildViewById(rootView, id);
            if (dynamicFallback == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.multiproduct_featured_purchase_button;
            // The purchase button is bound as an OrangeButton; a view of another type at this id
            // would fail the cast.
            OrangeButton multiproductFeaturedPurchaseButton = ViewBindings.findChildViewById(rootView, id);
            if (multiproductFeaturedPurchaseButton == null) {
                break missingId;
            }

            return new FeaturedProductViewV6Binding(rootView, featuredImage, dynamicFallback, progressBar, multiproductFeaturedPurchaseButton);
        }
        // Example: if featured_image and dynamic_fallback are found but progress_bar is absent, id
        // is R.id.progress_bar and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
