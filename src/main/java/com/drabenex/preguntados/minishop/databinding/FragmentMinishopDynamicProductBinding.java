/*
 * Builds an offer screen whose root is a ConstraintLayout holding ten views: a close button,
 * backgrounds, a discount group and percentage text, an ItemContainerView, a ClockView, an offer
 * header, the original price and a purchase button. inflate creates the layout, may add it to a
 * parent, and passes the new root to bind. bind fills the views in a fixed order inside a labelled
 * block; the first lookup that returns null breaks out to a single throw that names that id.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v6.presentation.widget.items.ItemContainerView;
import com.drabenex.preguntados.styleguide.clock.ClockView;

/** View binding of {@code res/layout/fragment_minishop_dynamic_product.xml}, as the view binding generator writes it. */
public final class FragmentMinishopDynamicProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so callers get only View methods here without a cast.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final View containerBackground;

  /**
   * A ConstraintLayout Group, bound like any other view; its own meaning comes from the layout.
   */
  @NonNull
  public final Group discountGroup;

  @NonNull
  public final TextView discountPercentageText;

  @NonNull
  public final ItemContainerView itemContainerView;

  @NonNull
  public final ClockView minishopRemainingTime;

  @NonNull
  public final ImageView offerBackground;

  @NonNull
  public final ImageView offerHeader;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final Button purchaseButton;

  private FragmentMinishopDynamicProductBinding(@NonNull ConstraintLayout rootView, @NonNull View closeButton, @NonNull View containerBackground, @NonNull Group discountGroup, @NonNull TextView discountPercentageText, @NonNull ItemContainerView itemContainerView, @NonNull ClockView minishopRemainingTime, @NonNull ImageView offerBackground, @NonNull ImageView offerHeader, @NonNull TextView originalPriceText, @NonNull Button purchaseButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.containerBackground = containerBackground;
    this.discountGroup = discountGroup;
    this.discountPercentageText = discountPercentageText;
    this.itemContainerView = itemContainerView;
    this.minishopRemainingTime = minishopRemainingTime;
    this.offerBackground = offerBackground;
    this.offerHeader = offerHeader;
    this.originalPriceText = originalPriceText;
    this.purchaseButton = purchaseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinishopDynamicProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root, since there is no parent to supply layout params or attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinishopDynamicProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params but leaves attaching
    // to the step below.
    View root = inflater.inflate(R.layout.fragment_minishop_dynamic_product, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinishopDynamicProductBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found.
    int id;
    // Any break out of this labelled block skips the return and reaches the throw below; only
    // finding all ten views returns normally.
    missingId: {
      id = R.id.close_button;
      // View.findViewById also checks rootView itself, so a matching id on the root would be
      // accepted here.
      View closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container_background;
      View containerBackground = rootView.findViewById(id);
      if (containerBackground == null) {
        break missingId;
      }

      id = R.id.discount_group;
      Group discountGroup = rootView.findViewById(id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.discount_percentage_text;
      TextView discountPercentageText = rootView.findViewById(id);
      if (discountPercentageText == null) {
        break missingId;
      }

      id = R.id.item_container_view;
      ItemContainerView itemContainerView = rootView.findViewById(id);
      if (itemContainerView == null) {
        break missingId;
      }

      id = R.id.minishop_remaining_time;
      ClockView minishopRemainingTime = rootView.findViewById(id);
      if (minishopRemainingTime == null) {
        break missingId;
      }

      id = R.id.offer_background;
      ImageView offerBackground = rootView.findViewById(id);
      if (offerBackground == null) {
        break missingId;
      }

      id = R.id.offer_header;
      ImageView offerHeader = rootView.findViewById(id);
      if (offerHeader == null) {
        break missingId;
      }

      id = R.id.original_price_text;
      TextView originalPriceText = rootView.findViewById(id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      Button purchaseButton = rootView.findViewById(id);
      if (purchaseButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of another type fails with
      // ClassCastException only once all ten views are found.
      return new FragmentMinishopDynamicProductBinding((ConstraintLayout) rootView, closeButton, containerBackground, discountGroup, discountPercentageText, itemContainerView, minishopRemainingTime, offerBackground, offerHeader, originalPriceText, purchaseButton);
    }
    // The local variable shares the label's name without a clash, because labels and variables use
    // separate name spaces in Java; for example, a missing offer_header makes this the resource
    // name of R.id.offer_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
