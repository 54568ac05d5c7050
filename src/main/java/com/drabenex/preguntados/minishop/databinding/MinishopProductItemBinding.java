/*
 * Binds one product item layout whose root is a CustomLinearButton, with an image and three text
 * views for label, price and text. inflate inflates the layout and hands the root to bind, which
 * resolves the four ids in order among the root's descendants and constructs the binding only when
 * all are found. Unlike the fragment bindings, the constructor is public, so code can also build
 * an instance from views it already holds without any lookup.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomLinearButton;

/**
 * Instances are immutable holders, and getRoot returns the button the item was inflated as.
 */
public final class MinishopProductItemBinding implements ViewBinding {
    @NonNull
    private final CustomLinearButton rootView;

    @NonNull
    public final ImageView minishopItemImage;

    @NonNull
    public final CustomFontTextView minishopItemLabel;

    @NonNull
    public final CustomFontTextView minishopItemPrice;

    @NonNull
    public final CustomFontTextView minishopItemText;

    public MinishopProductItemBinding(@NonNull CustomLinearButton rootView,
            @NonNull ImageView minishopItemImage, @NonNull CustomFontTextView minishopItemLabel,
            @NonNull CustomFontTextView minishopItemPrice,
            @NonNull CustomFontTextView minishopItemText) {
        this.rootView = rootView;
        this.minishopItemImage = minishopItemImage;
        this.minishopItemLabel = minishopItemLabel;
        this.minishopItemPrice = minishopItemPrice;
        this.minishopItemText = minishopItemText;
    }

    @Override
    @NonNull
    public CustomLinearButton getRoot() {
        return rootView;
    }

    @NonNull
    public static MinishopProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MinishopProductItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; when attachToParent is true the root is added
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.minishop_product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MinishopProductItemBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.minishop_item_image;
            // findChildViewById searches under the root but not the root itself, so an id placed
            // on the root button would not be found.
            ImageView minishopItemImage = ViewBindings.findChildViewById(rootView, id);
            if (minishopItemImage == null) {
                break missingId;
            }

            id = R.id.minishop_item_label;
            CustomFontTextView minishopItemLabel = ViewBindings.findChildViewById(rootView, id);
            if (minishopItemLabel == null) {
                break missingId;
            }

            id = R.id.minishop_item_price;
            CustomFontTextView minishopItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (minishopItemPrice == null) {
                break missingId;
            }

            id = R.id.minishop_item_text;
            CustomFontTextView minishopItemText = ViewBindings.findChildViewById(rootView, id);
            if (minishopItemText == null) {
                break missingId;
            }

            // The root must be a CustomLinearButton; any other root type throws ClassCastException
            // here.
            return new MinishopProductItemBinding((CustomLinearButton) rootView,
                    minishopItemImage, minishopItemLabel, minishopItemPrice, minishopItemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
