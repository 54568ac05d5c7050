/*
 * Holds typed references to the views of the single-product minishop layout, so each view is
 * looked up only once. inflate creates the layout from its resource and passes the root to bind.
 * bind looks up all 24 child views in a fixed order and either builds the binding or throws at the
 * first one that is missing. The root must be a ConstraintLayout and is exposed through getRoot.
 * Every public field is final and set only by the private constructor.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v6.presentation.widget.countdown.MiniShopCountdownView;
import com.drabenex.preguntados.minishop.v6.presentation.widget.items.ItemContainerView;
import com.drabenex.preguntados.widgets.Button3D;

public final class FragmentMinishopSingleProductV6Binding implements ViewBinding {
    @NonNull
    public final View background;
    @NonNull
    public final Guideline bottomGuide;
    @NonNull
    public final View closeButton;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MiniShopCountdownView countdown;
    @NonNull
    public final Guideline countdownEnd;
    @NonNull
    public final Guideline countdownStart;
    @NonNull
    public final View currencyContainer;
    @NonNull
    public final ImageView discountBadge;
    @NonNull
    public final Guideline discountBottomGuide;
    /**
     * A ConstraintLayout Group, so changing its visibility applies to all the views it references.
     */
    @NonNull
    public final Group discountGroup;
    @NonNull
    public final TextView discountPercentageText;
    @NonNull
    public final ItemContainerView itemContainerView;
    @NonNull
    public final Guideline leftGuide;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final ImageView partyHeader;
    @NonNull
    public final Guideline percentageGuide;
    @NonNull
    public final Button3D purchaseButton;
    @NonNull
    public final TextView purchaseButtonText;
    @NonNull
    public final ImageView ribbon;
    @NonNull
    public final Guideline rightGuide;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final Guideline topGuide;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private FragmentMinishopSingleProductV6Binding(@NonNull ConstraintLayout rootView,  @NonNull View background, @NonNull Guideline bottomGuide, @NonNull View closeButton, @NonNull ConstraintLayout container, @NonNull MiniShopCountdownView countdown, @NonNull Guideline countdownEnd, @NonNull Guideline countdownStart, @NonNull View currencyContainer, @NonNull ImageView discountBadge, @NonNull Guideline discountBottomGuide, @NonNull Group discountGroup, @NonNull TextView discountPercentageText, @NonNull ItemContainerView itemContainerView, @NonNull Guideline leftGuide, @NonNull TextView originalPriceText, @NonNull ImageView partyHeader, @NonNull Guideline percentageGuide, @NonNull Button3D purchaseButton, @NonNull TextView purchaseButtonText, @NonNull ImageView ribbon, @NonNull Guideline rightGuide, @NonNull TextView subtitle, @NonNull TextView title, @NonNull Guideline topGuide) {
        this.rootView = rootView;
        this.background = background;
        this.bottomGuide = bottomGuide;
        this.closeButton = closeButton;
        this.container = container;
        this.countdown = countdown;
        this.countdownEnd = countdownEnd;
        this.countdownStart = countdownStart;
        this.currencyContainer = currencyContainer;
        this.discountBadge = discountBadge;
        this.discountBottomGuide = discountBottomGuide;
        this.discountGroup = discountGroup;
        this.discountPercentageText = discountPercentageText;
        this.itemContainerView = itemContainerView;
        this.leftGuide = leftGuide;
        this.originalPriceText = originalPriceText;
        this.partyHeader = partyHeader;
        this.percentageGuide = percentageGuide;
        this.purchaseButton = purchaseButton;
        this.purchaseButtonText = purchaseButtonText;
        this.ribbon = ribbon;
        this.rightGuide = rightGuide;
        this.subtitle = subtitle;
        this.title = title;
        this.topGuide = topGuide;
    }

    /**
     * The same object that was passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no parent-derived layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static FragmentMinishopSingleProductV6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, otherwise addView throws a
     * NullPointerException.
     */
    @NonNull
    public static FragmentMinishopSingleProductV6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false and attaches afterwards, because inflating with
        // true would return the parent instead of the layout's own root. A parent that is given
        // still supplies layout params for the root.
        View root = inflater.inflate(R.layout.fragment_minishop_single_product_v6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches views at any depth under rootView, in declaration order, and stops at the first one
     * that is missing.
     */
    @NonNull
    public static FragmentMinishopSingleProductV6Binding bind(@NonNull View rootView) {
        // Name of the first required view that is missing from the layout
        String missingId;
        // Each failed lookup sets missingId and breaks out of this labeled block. That skips the
        // constructor call and falls through to the throw, so only a complete set of views reaches
        // the return.
        missingId: {
            View background = rootView.findViewById(R.id.background);
            if (background == null) {
                missingId = "background";
                break missingId;
            }
            // The casts are not checked against the layout: a view of another type under this id
            // throws ClassCastException, while a missing view yields null and is caught by the
            // check below.
            Guideline bottomGuide = (Guideline) rootView.findViewById(R.id.bottomGuide);
            if (bottomGuide == null) {
                missingId = "bottomGuide";
                break missingId;
            }
            // The message uses the camelCase field name rather than the resource name, for example
            // closeButton for R.id.close_button.
            View closeButton = rootView.findViewById(R.id.close_button);
            if (closeButton == null) {
                missingId = "closeButton";
                break missingId;
            }
            ConstraintLayout container = (ConstraintLayout) rootView.findViewById(R.id.container);
            if (container == null) {
                missingId = "container";
                break missingId;
            }
            MiniShopCountdownView countdown = (MiniShopCountdownView) rootView.findViewById(R.id.countdown);
            if (countdown == null) {
                missingId = "countdown";
                break missingId;
            }
            Guideline countdownEnd = (Guideline) rootView.findViewById(R.id.countdownEnd);
            if (countdownEnd == null) {
                missingId = "countdownEnd";
                break missingId;
            }
            Guideline countdownStart = (Guideline) rootView.findViewById(R.id.countdownStart);
            if (countdownStart == null) {
                missingId = "countdownStart";
                break missingId;
            }
            View currencyContainer = rootView.findViewById(R.id.currency_container);
            if (currencyContainer == null) {
                missingId = "currencyContainer";
                break missingId;
            }
            ImageView discountBadge = (ImageView) rootView.findViewById(R.id.discount_badge);
            if (discountBadge == null) {
                missingId = "discountBadge";
                break missingId;
            }
            Guideline discountBottomGuide = (Guideline) rootView.findViewById(R.id.discountBottomGuide);
            if (discountBottomGuide == null) {
                missingId = "discountBottomGuide";
                break missingId;
            }
            // Group is a ConstraintLayout helper, so the layout must declare this id on a Group
            // element.
            Group discountGroup = (Group) rootView.findViewById(R.id.discount_group);
            if (discountGroup == null) {
                missingId = "discountGroup";
                break missingId;
            }
            TextView discountPercentageText = (TextView) rootView.findViewById(R.id.discount_percentage_text);
            if (discountPercentageText == null) {
                missingId = "discountPercentageText";
                break missingId;
            }
            ItemContainerView itemContainerView = (ItemContainerView) rootView.findViewById(R.id.item_container_view);
            if (itemContainerView == null) {
                missingId = "itemContainerView";
                break missingId;
            }
            Guideline leftGuide = (Guideline) rootView.findViewById(R.id.leftGuide);
            if (leftGuide == null) {
                missingId = "leftGuide";
                break missingId;
            }
            TextView originalPriceText = (TextView) rootView.findViewById(R.id.original_price_text);
            if (originalPriceText == null) {
                missingId = "originalPriceText";
                break missingId;
            }
            ImageView partyHeader = (ImageView) rootView.findViewById(R.id.party_header);
            if (partyHeader == null) {
                missingId = "partyHeader";
                break missingId;
            }
            Guideline percentageGuide = (Guideline) rootView.findViewById(R.id.percentageGuide);
            if (percentageGuide == null) {
                missingId = "percentageGuide";
                break missingId;
            }
            Button3D purchaseButton = (Button3D) rootView.findViewById(R.id.purchase_button);
            if (purchaseButton == null) {
                missingId = "purchaseButton";
                break missingId;
            }
            TextView purchaseButtonText = (TextView) rootView.findViewById(R.id.purchase_button_text);
            if (purchaseButtonText == null) {
                missingId = "purchaseButtonText";
                break missingId;
            }
            ImageView ribbon = (ImageView) rootView.findViewById(R.id.ribbon);
            if (ribbon == null) {
                missingId = "ribbon";
                break missingId;
            }
            Guideline rightGuide = (Guideline) rootView.findViewById(R.id.rightGuide);
            if (rightGuide == null) {
                missingId = "rightGuide";
                break missingId;
            }
            TextView subtitle = (TextView) rootView.findViewById(R.id.subtitle);
            if (subtitle == null) {
                missingId = "subtitle";
                break missingId;
            }
            TextView title = (TextView) rootView.findViewById(R.id.title);
            if (title == null) {
                missingId = "title";
                break missingId;
            }
            Guideline topGuide = (Guideline) rootView.findViewById(R.id.topGuide);
            if (topGuide == null) {
                missingId = "topGuide";
                break missingId;
            }

            // rootView is cast only here, so a root that is not a ConstraintLayout fails only
            // after all 24 lookups have succeeded.
            return new FragmentMinishopSingleProductV6Binding((ConstraintLayout) rootView, background, bottomGuide,closeButton,container,
                    countdown,countdownEnd,countdownStart,currencyContainer,discountBadge,discountBottomGuide,discountGroup,
                    discountPercentageText,itemContainerView,leftGuide,originalPriceText,partyHeader,percentageGuide,purchaseButton,
                    purchaseButtonText,ribbon,rightGuide,subtitle,title,topGuide);
        }
        // Example: a layout without R.id.ribbon produces "Missing required view with ID: ribbon",
        // and views later in the order are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
