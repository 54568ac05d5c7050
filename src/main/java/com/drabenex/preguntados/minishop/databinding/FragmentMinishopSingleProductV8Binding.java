/*
 * Gives typed access to every view of the single-product shop screen, either by inflating that
 * layout or by wrapping a root that is already inflated. Both inflate overloads end in bind, which
 * looks up twenty required children by id in a fixed order and throws on the first one it cannot
 * find, so a returned binding never holds a null view. bind casts the root to ConstraintLayout, so
 * the layout's top element must be one. Fields are final and set once, so the binding does not
 * follow later changes to the hierarchy.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v8.presentation.widget.PurchaseRoundedTextButton;
import com.drabenex.preguntados.minishop.v8.presentation.widget.reward.RewardGridView;
import com.drabenex.preguntados.widgets.UnderlineTextView;

public final class FragmentMinishopSingleProductV8Binding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot; it is the same object that was passed to
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so bind accepts any view class under this id, unlike the narrower
     * Guideline and widget fields, whose ids must hold views of those classes.
     */
    @NonNull
    public final View bottomContainerGuideline;

    @NonNull
    public final Guideline bottomStyleGuide;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final Guideline containerBottomGuide;

    @NonNull
    public final View gradient;

    /**
     * Typed as the custom RewardGridView widget, so the element with id item_container_view must
     * be that class or a subclass of it.
     */
    @NonNull
    public final RewardGridView itemContainerView;

    @NonNull
    public final Guideline leftStyleContainer;

    @NonNull
    public final Guideline leftStyleGuide;

    @NonNull
    public final UnderlineTextView moreDealsButton;

    @NonNull
    public final Space offerBottomSpace;

    @NonNull
    public final ImageView offerContainer;

    @NonNull
    public final ImageView offerLogo;

    @NonNull
    public final View offerLogoBackground;

    @NonNull
    public final TextView originalPriceText;

    /**
     * Other bindings in this package use the purchase_button id with other types; this does not
     * clash, because each lookup searches only under its own root.
     */
    @NonNull
    public final PurchaseRoundedTextButton purchaseButton;

    @NonNull
    public final Guideline rightStyleContainer;

    @NonNull
    public final Guideline rightStyleGuide;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final Guideline topStyleGuide;

    /**
     * Bound to the element whose id is literally view, which bind looks up last.
     */
    @NonNull
    public final View view;

    /**
     * Stores the arguments as given without checking them; bind is the path that makes sure none
     * is null before calling this.
     */
    public FragmentMinishopSingleProductV8Binding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomContainerGuideline, @NonNull Guideline bottomStyleGuide,
            @NonNull AppCompatImageButton closeButton, @NonNull Guideline containerBottomGuide,
            @NonNull View gradient, @NonNull RewardGridView itemContainerView,
            @NonNull Guideline leftStyleContainer, @NonNull Guideline leftStyleGuide,
            @NonNull UnderlineTextView moreDealsButton, @NonNull Space offerBottomSpace,
            @NonNull ImageView offerContainer, @NonNull ImageView offerLogo,
            @NonNull View offerLogoBackground, @NonNull TextView originalPriceText,
            @NonNull PurchaseRoundedTextButton purchaseButton, @NonNull Guideline rightStyleContainer,
            @NonNull Guideline rightStyleGuide, @NonNull TextView subtitle,
            @NonNull Guideline topStyleGuide, @NonNull View view) {
        this.rootView = rootView;
        this.bottomContainerGuideline = bottomContainerGuideline;
        this.bottomStyleGuide = bottomStyleGuide;
        this.closeButton = closeButton;
        this.containerBottomGuide = containerBottomGuide;
        this.gradient = gradient;
        this.itemContainerView = itemContainerView;
        this.leftStyleContainer = leftStyleContainer;
        this.leftStyleGuide = leftStyleGuide;
        this.moreDealsButton = moreDealsButton;
        this.offerBottomSpace = offerBottomSpace;
        this.offerContainer = offerContainer;
        this.offerLogo = offerLogo;
        this.offerLogoBackground = offerLogoBackground;
        this.originalPriceText = originalPriceText;
        this.purchaseButton = purchaseButton;
        this.rightStyleContainer = rightStyleContainer;
        this.rightStyleGuide = rightStyleGuide;
        this.subtitle = subtitle;
        this.topStyleGuide = topStyleGuide;
        this.view = view;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container and the result is not attached; the caller has to add it.
     */
    @NonNull
    public static FragmentMinishopSingleProductV8Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMinishopSingleProductV8Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false even when a parent is given: the parent still supplies LayoutParams
        // for the root, and the inflater returns the inflated root rather than the parent, which
        // is what bind needs.
        View root = inflater.inflate(R.layout.fragment_minishop_single_product_v8, parent, false);
        // Attaching is done by hand afterwards; a true flag with a null parent throws a
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the twenty ids, whether it came from inflate or from
     * an existing hierarchy such as a fragment's view.
     */
    @NonNull
    public static FragmentMinishopSingleProductV8Binding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first view that is missing.
        int id;
        // Each step stores its id before the lookup, so when several views are absent the one
        // reported is the first in this order; reordering the steps changes the message, not the
        // outcome.
        missingId: {
            // The found view is cast to the declared local type on assignment, so a view of the
            // wrong class under an id fails with ClassCastException rather than the missing-view
            // message.
            id = R.id.bottom_container_guideline;
            View bottomContainerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainerGuideline == null) {
                break missingId;
            }

            id = R.id.bottomStyleGuide;
            Guideline bottomStyleGuide = ViewBindings.findChildViewById(rootView, id);
            if (bottomStyleGuide == null) {
                break missingId;
            }

            id = R.id.close_button;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.containerBottomGuide;
            Guideline containerBottomGuide = ViewBindings.findChildViewById(rootView, id);
            if (containerBottomGuide == null) {
                break missingId;
            }

            id = R.id.gradient;
            View gradient = ViewBindings.findChildViewById(rootView, id);
            if (gradient == null) {
                break missingId;
            }

            id = R.id.item_container_view;
            RewardGridView itemContainerView = ViewBindings.findChildViewById(rootView, id);
            if (itemContainerView == null) {
                break missingId;
            }

            id = R.id.leftStyleContainer;
            Guideline leftStyleContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftStyleContainer == null) {
                break missingId;
            }

            id = R.id.leftStyleGuide;
            Guideline leftStyleGuide = ViewBindings.findChildViewById(rootView, id);
            if (leftStyleGuide == null) {
                break missingId;
            }

            id = R.id.moreDealsButton;
            UnderlineTextView moreDealsButton = ViewBindings.findChildViewById(rootView, id);
            if (moreDealsButton == null) {
                break missingId;
            }

            id = R.id.offer_bottom_space;
            Space offerBottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (offerBottomSpace == null) {
                break missingId;
            }

            id = R.id.offer_container;
            ImageView offerContainer = ViewBindings.findChildViewById(rootView, id);
            if (offerContainer == null) {
                break missingId;
            }

            id = R.id.offer_logo;
            ImageView offerLogo = ViewBindings.findChildViewById(rootView, id);
            if (offerLogo == null) {
                break missingId;
            }

            id = R.id.offer_logo_background;
            View offerLogoBackground = ViewBindings.findChildViewById(rootView, id);
            if (offerLogoBackground == null) {
                break missingId;
            }

            id = R.id.original_price_text;
            TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (originalPriceText == null) {
                break missingId;
            }

            id = R.id.purchase_button;
            PurchaseRoundedTextButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
            if (purchaseButton == null) {
                break missingId;
            }

            id = R.id.rightStyleContainer;
            Guideline rightStyleContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightStyleContainer == null) {
                break missingId;
            }

            id = R.id.rightStyleGuide;
            Guideline rightStyleGuide = ViewBindings.findChildViewById(rootView, id);
            if (rightStyleGuide == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.topStyleGuide;
            Guideline topStyleGuide = ViewBindings.findChildViewById(rootView, id);
            if (topStyleGuide == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned a view; the root cast then throws
            // ClassCastException if the top element is not a ConstraintLayout.
            return new FragmentMinishopSingleProductV8Binding((ConstraintLayout) rootView,
                    bottomContainerGuideline, bottomStyleGuide, closeButton, containerBottomGuide,
                    gradient, itemContainerView, leftStyleContainer, leftStyleGuide,
                    moreDealsButton, offerBottomSpace, offerContainer, offerLogo,
                    offerLogoBackground, originalPriceText, purchaseButton, rightStyleContainer,
                    rightStyleGuide, subtitle, topStyleGuide, view);
        }
        // Turns the numeric id into its package:type/entry resource name, so an absent close
        // button gives a message ending in id/close_button; an id unknown to the resources makes
        // getResourceName throw NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
