/*
 * Attaches this merge layout's children to a caller-supplied parent, then looks up the featured
 * image and the purchase button beneath that parent. The lookups run in a fixed order and stop at
 * the first one that fails, throwing a NullPointerException that names the missing id. The result
 * only holds references to existing views, so callers read its public fields once inflate or bind
 * has returned.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabenex.preguntados.minishop.R;

/**
 * View binding of featured_product_view_v7.xml (a merge layout: its root is the parent it is inflated into).
 */
public final class FeaturedProductViewV7Binding implements ViewBinding {
    /**
     * Holds whatever view bind received; after inflate this is the caller's parent, not a view
     * created here.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView featuredImage;

    @NonNull
    public final Button multiproductFeaturedPurchaseButton;

    private FeaturedProductViewV7Binding(@NonNull View rootView, @NonNull ImageView featuredImage, @NonNull Button multiproductFeaturedPurchaseButton) {
        this.rootView = rootView;
        this.featuredImage = featuredImage;
        this.multiproductFeaturedPurchaseButton = multiproductFeaturedPurchaseButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturedProductViewV7Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so this check turns a null parent into an
        // immediate, clearly labelled error, since a merge layout has nowhere to put its children
        // without one.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing a parent without an attach flag attaches the inflated children to it, which is
        // why the parent itself is then handed to bind.
        inflater.inflate(R.layout.featured_product_view_v7, parent);
        return bind(parent);
    }

    @NonNull
    public static FeaturedProductViewV7Binding bind(@NonNull View rootView) {
        int id;
        id = R.id.featured_image;
        // findChildViewById searches the views beneath rootView and never matches rootView itself,
        // so these ids must sit on children.
        ImageView featuredImage = ViewBindings.findChildViewById(rootView, id);
        if (featuredImage == null) {
            throw missing(rootView, id);
        }
        id = R.id.multiproduct_featured_purchase_button;
        Button multiproductFeaturedPurchaseButton = ViewBindings.findChildViewById(rootView, id);
        if (multiproductFeaturedPurchaseButton == null) {
            throw missing(rootView, id);
        }
        return new FeaturedProductViewV7Binding(rootView, featuredImage, multiproductFeaturedPurchaseButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName turns the numeric id into its readable resource name for the error
        // message.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
