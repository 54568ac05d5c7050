/*
 * Binds a product row with an image, text, recommended tag and purchase button, whose top element
 * is a ConstraintLayout. inflate creates the row unattached, optionally adds it to a parent and
 * binds it; bind looks up the required children in order and throws on the first one absent. The
 * root is exposed twice, through getRoot and as multiproductItem, and both refer to the same
 * object.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView;

public final class MinishopProductItemV8Binding implements ViewBinding {
    /**
     * Same object as multiproductItem; bind casts the root to ConstraintLayout for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView minishopItemImage;

    @NonNull
    public final TextView minishopItemText;

    @NonNull
    public final AutoSizeTextView minishopRecommendedLabel;

    @NonNull
    public final View minishopRecommendedTagBackground;

    /**
     * Filled by casting the root, not by an id lookup, so it needs no id in the subtree and can
     * never be the reported missing view.
     */
    @NonNull
    public final ConstraintLayout multiproductItem;

    /**
     * Typed TextButton here, while the single-product screen binding types its purchase_button as
     * PurchaseRoundedTextButton; each binding casts the found view to its own type.
     */
    @NonNull
    public final TextButton purchaseButton;

    /**
     * Stores the arguments unchecked; bind is the path that ensures each one is non-null.
     */
    public MinishopProductItemV8Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView minishopItemImage, @NonNull TextView minishopItemText,
            @NonNull AutoSizeTextView minishopRecommendedLabel,
            @NonNull View minishopRecommendedTagBackground,
            @NonNull ConstraintLayout multiproductItem, @NonNull TextButton purchaseButton) {
        this.rootView = rootView;
        this.minishopItemImage = minishopItemImage;
        this.minishopItemText = minishopItemText;
        this.minishopRecommendedLabel = minishopRecommendedLabel;
        this.minishopRecommendedTagBackground = minishopRecommendedTagBackground;
        this.multiproductItem = multiproductItem;
        this.purchaseButton = purchaseButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MinishopProductItemV8Binding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the row is returned detached and its XML layout parameters are not
        // resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MinishopProductItemV8Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the row, not the parent; the parent only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.minishop_product_item_v8, parent, false);
        // Added by hand; a true flag with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MinishopProductItemV8Binding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first view that is missing.
        int id;
        // Order is image, text, recommended label, tag background, then the root cast, then the
        // purchase button; the first absent id in that order is the one reported.
        missingId: {
            id = R.id.minishop_item_image;
            ImageView minishopItemImage = ViewBindings.findChildViewById(rootView, id);
            if (minishopItemImage == null) {
                break missingId;
            }

            id = R.id.minishop_item_text;
            TextView minishopItemText = ViewBindings.findChildViewById(rootView, id);
            if (minishopItemText == null) {
                break missingId;
            }

            id = R.id.minishop_recommended_label;
            AutoSizeTextView minishopRecommendedLabel = ViewBindings.findChildViewById(rootView, id);
            if (minishopRecommendedLabel == null) {
                break missingId;
            }

            id = R.id.minishop_recommended_tag_background;
            View minishopRecommendedTagBackground = ViewBindings.findChildViewById(rootView, id);
            if (minishopRecommendedTagBackground == null) {
                break missingId;
            }

            // The cast comes before the purchase_button lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException even when that button is also absent.
            ConstraintLayout multiproductItem = (ConstraintLayout) rootView;

            id = R.id.purchase_button;
            TextButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
            if (purchaseButton == null) {
                break missingId;
            }

            // Casts rootView again for the root field; it ends up the same object as
            // multiproductItem.
            return new MinishopProductItemV8Binding((ConstraintLayout) rootView, minishopItemImage,
                    minishopItemText, minishopRecommendedLabel, minishopRecommendedTagBackground,
                    multiproductItem, purchaseButton);
        }
        // Turns the failing id into its resource name, e.g. a message ending in
        // id/minishop_recommended_label when only that label is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
