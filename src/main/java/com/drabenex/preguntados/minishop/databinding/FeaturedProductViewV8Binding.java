/*
 * Attaches this merge layout's children to a given parent and then binds four views found beneath
 * it: the featured image, a RewardGridView, the original price text and the purchase button.
 * inflate must receive a non-null parent, because the parent becomes the binding's root. bind
 * checks the ids in declaration order and throws for the first one it cannot find, so a layout
 * missing several views reports only the earliest of them.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v8.presentation.widget.reward.RewardGridView;

/**
 * View binding of featured_product_view_v8.xml (a merge layout: its root is the parent it is inflated into).
 */
public final class FeaturedProductViewV8Binding implements ViewBinding {
    /**
     * This is the parent passed to inflate, or any view given to bind directly; the binding never
     * creates it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView featuredImage;

    @NonNull
    public final RewardGridView featuredRewards;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final Button multiproductFeaturedPurchaseButton;

    private FeaturedProductViewV8Binding(@NonNull View rootView, @NonNull ImageView featuredImage, @NonNull RewardGridView featuredRewards, @NonNull TextView originalPriceText, @NonNull Button multiproductFeaturedPurchaseButton) {
        this.rootView = rootView;
        this.featuredImage = featuredImage;
        this.featuredRewards = featuredRewards;
        this.originalPriceText = originalPriceText;
        this.multiproductFeaturedPurchaseButton = multiproductFeaturedPurchaseButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturedProductViewV8Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check is needed because the annotation alone does not stop a null at run
        // time, and inflating a merge layout needs a parent to receive its children.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new children to parent, so bind(parent) below can
        // find them.
        inflater.inflate(R.layout.featured_product_view_v8, parent);
        return bind(parent);
    }

    @NonNull
    public static FeaturedProductViewV8Binding bind(@NonNull View rootView) {
        // id always holds the id being checked, so whichever lookup fails passes its own id to
        // missing.
        int id;
        id = R.id.featured_image;
        ImageView featuredImage = ViewBindings.findChildViewById(rootView, id);
        if (featuredImage == null) {
            throw missing(rootView, id);
        }
        id = R.id.featured_rewards;
        // The RewardGridView is found the same way as the plain widgets; only the assignment's
        // declared type differs.
        RewardGridView featuredRewards = ViewBindings.findChildViewById(rootView, id);
        if (featuredRewards == null) {
            throw missing(rootView, id);
        }
        id = R.id.original_price_text;
        TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
        if (originalPriceText == null) {
            throw missing(rootView, id);
        }
        id = R.id.multiproduct_featured_purchase_button;
        Button multiproductFeaturedPurchaseButton = ViewBindings.findChildViewById(rootView, id);
        if (multiproductFeaturedPurchaseButton == null) {
            throw missing(rootView, id);
        }
        // Reaching here means all four views were found, so every public field is non-null.
        return new FeaturedProductViewV8Binding(rootView, featuredImage, featuredRewards, originalPriceText, multiproductFeaturedPurchaseButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        // For example, if original_price_text is absent, the message ends with that id's resource
        // name, and the purchase button is never looked up.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
