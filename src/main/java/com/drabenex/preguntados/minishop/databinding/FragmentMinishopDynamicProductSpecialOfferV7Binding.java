/*
 * Builds the special-offer screen: a ConstraintLayout root holding thirteen views, including two
 * ItemContainerView instances, discount views, the original price, a ClockView and a purchase
 * button. inflate creates the layout, optionally adds it to a parent, and passes the new root to
 * bind. bind looks up each view in declaration order, throws a NullPointerException naming the
 * first id that fails, and casts the root only once every view is found. The object stores the
 * references and does no more work, so callers configure the views through its public fields.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v7.presentation.widget.items.ItemContainerView;
import com.drabenex.preguntados.styleguide.clock.ClockView;

/**
 * View binding of fragment_minishop_dynamic_product_special_offer_v7.xml.
 */
public final class FragmentMinishopDynamicProductSpecialOfferV7Binding implements ViewBinding {
    /**
     * Stored as ConstraintLayout so getRoot can return the narrower type; the cast happens once in
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as AppCompatImageButton here.
     */
    @NonNull
    public final AppCompatImageButton closeButton;

    /**
     * A plain View, so callers get only View methods here without a cast.
     */
    @NonNull
    public final View containerBackground;

    @NonNull
    public final ImageView offerBackground;

    @NonNull
    public final ImageView offerHeader;

    @NonNull
    public final TextView title;

    /**
     * Found by item_container_view; the second container below uses a separate id, so each binds
     * to its own view.
     */
    @NonNull
    public final ItemContainerView itemContainerView;

    /**
     * Bound from item_container_view_2; the name's digit carries over from that id.
     */
    @NonNull
    public final ItemContainerView itemContainerView2;

    /**
     * A ConstraintLayout Group bound like any other view; changes made to it depend on which views
     * the layout puts in it.
     */
    @NonNull
    public final Group discountGroup;

    @NonNull
    public final ImageView discountBadge;

    @NonNull
    public final TextView discountPercentageText;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final ClockView minishopRemainingTime;

    @NonNull
    public final Button purchaseButton;

    private FragmentMinishopDynamicProductSpecialOfferV7Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton closeButton, @NonNull View containerBackground, @NonNull ImageView offerBackground, @NonNull ImageView offerHeader, @NonNull TextView title, @NonNull ItemContainerView itemContainerView, @NonNull ItemContainerView itemContainerView2, @NonNull Group discountGroup, @NonNull ImageView discountBadge, @NonNull TextView discountPercentageText, @NonNull TextView originalPriceText, @NonNull ClockView minishopRemainingTime, @NonNull Button purchaseButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.containerBackground = containerBackground;
        this.offerBackground = offerBackground;
        this.offerHeader = offerHeader;
        this.title = title;
        this.itemContainerView = itemContainerView;
        this.itemContainerView2 = itemContainerView2;
        this.discountGroup = discountGroup;
        this.discountBadge = discountBadge;
        this.discountPercentageText = discountPercentageText;
        this.originalPriceText = originalPriceText;
        this.minishopRemainingTime = minishopRemainingTime;
        this.purchaseButton = purchaseButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMinishopDynamicProductSpecialOfferV7Binding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached root with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMinishopDynamicProductSpecialOfferV7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent without attaching gives the root layout params from parent, while the
        // attach flag is handled below.
        View root = inflater.inflate(R.layout.fragment_minishop_dynamic_product_special_offer_v7, parent, false);
        // With attachToParent true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMinishopDynamicProductSpecialOfferV7Binding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so a failed check always passes its own id to
        // missing.
        int id;
        id = R.id.close_button;
        // findChildViewById searches only beneath rootView, never the root itself, so each id must
        // belong to a child.
        AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.container_background;
        View containerBackground = ViewBindings.findChildViewById(rootView, id);
        if (containerBackground == null) {
            throw missing(rootView, id);
        }
        id = R.id.offer_background;
        ImageView offerBackground = ViewBindings.findChildViewById(rootView, id);
        if (offerBackground == null) {
            throw missing(rootView, id);
        }
        id = R.id.offer_header;
        ImageView offerHeader = ViewBindings.findChildViewById(rootView, id);
        if (offerHeader == null) {
            throw missing(rootView, id);
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missing(rootView, id);
        }
        id = R.id.item_container_view;
        ItemContainerView itemContainerView = ViewBindings.findChildViewById(rootView, id);
        if (itemContainerView == null) {
            throw missing(rootView, id);
        }
        // Both item containers must exist; if item_container_view_2 is absent, the exception names
        // it even though the first container was found.
        id = R.id.item_container_view_2;
        ItemContainerView itemContainerView2 = ViewBindings.findChildViewById(rootView, id);
        if (itemContainerView2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.discount_group;
        Group discountGroup = ViewBindings.findChildViewById(rootView, id);
        if (discountGroup == null) {
            throw missing(rootView, id);
        }
        id = R.id.discount_badge;
        ImageView discountBadge = ViewBindings.findChildViewById(rootView, id);
        if (discountBadge == null) {
            throw missing(rootView, id);
        }
        id = R.id.discount_percentage_text;
        TextView discountPercentageText = ViewBindings.findChildViewById(rootView, id);
        if (discountPercentageText == null) {
            throw missing(rootView, id);
        }
        id = R.id.original_price_text;
        TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
        if (originalPriceText == null) {
            throw missing(rootView, id);
        }
        id = R.id.minishop_remaining_time;
        ClockView minishopRemainingTime = ViewBindings.findChildViewById(rootView, id);
        if (minishopRemainingTime == null) {
            throw missing(rootView, id);
        }
        id = R.id.purchase_button;
        Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
        if (purchaseButton == null) {
            throw missing(rootView, id);
        }
        // All thirteen lookups succeeded here. A root that is not a ConstraintLayout still fails
        // at this cast with ClassCastException rather than the missing-view message.
        return new FragmentMinishopDynamicProductSpecialOfferV7Binding((ConstraintLayout) rootView, closeButton, containerBackground, offerBackground, offerHeader, title, itemContainerView, itemContainerView2, discountGroup, discountBadge, discountPercentageText, originalPriceText, minishopRemainingTime, purchaseButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        // For example, if discount_badge is absent, the exception ends with that id's resource
        // name, and the lookups after it are skipped.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
