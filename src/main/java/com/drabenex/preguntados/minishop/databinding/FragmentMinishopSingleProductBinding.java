/*
 * Binds the views of the single-product screen layout to typed fields: a close view, a countdown,
 * a discount group and percentage text, an item container view, the original price, a purchase
 * button and its text, and a subtitle, all under a root ConstraintLayout. inflate inflates the
 * layout and passes the root to bind. bind resolves the nine ids in a fixed order in a labelled
 * block whose early exit reports the first id not found as a NullPointerException. Only a full set
 * of nine views reaches the constructor, so every public field of a built instance is non-null.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.presentation.widget.items.ItemContainerView;
import com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.MiniShopCountdownView;

/** View binding of {@code res/layout/fragment_minishop_single_product.xml}, as the view binding generator writes it. */
public final class FragmentMinishopSingleProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final MiniShopCountdownView countdown;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling it
   * shows or hides that set of views together.
   */
  @NonNull
  public final Group discountGroup;

  @NonNull
  public final TextView discountPercentageText;

  @NonNull
  public final ItemContainerView itemContainerView;

  @NonNull
  public final TextView originalPriceText;

  /**
   * Bound as a TextView, so the view under purchase_button may be any TextView subclass;
   * purchaseButtonText is a separate view.
   */
  @NonNull
  public final TextView purchaseButton;

  @NonNull
  public final TextView purchaseButtonText;

  @NonNull
  public final TextView subtitle;

  private FragmentMinishopSingleProductBinding(@NonNull ConstraintLayout rootView, @NonNull View closeButton, @NonNull MiniShopCountdownView countdown, @NonNull Group discountGroup, @NonNull TextView discountPercentageText, @NonNull ItemContainerView itemContainerView, @NonNull TextView originalPriceText, @NonNull TextView purchaseButton, @NonNull TextView purchaseButtonText, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.countdown = countdown;
    this.discountGroup = discountGroup;
    this.discountPercentageText = discountPercentageText;
    this.itemContainerView = itemContainerView;
    this.originalPriceText = originalPriceText;
    this.purchaseButton = purchaseButton;
    this.purchaseButtonText = purchaseButtonText;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinishopSingleProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinishopSingleProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching is done only below, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_minishop_single_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinishopSingleProductBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; for example, if countdown is absent, only close_button
    // was found before the break and the error names countdown.
    int id;
    missingId: {
      id = R.id.close_button;
      View closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countdown;
      // Custom view types must match: a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      MiniShopCountdownView countdown = rootView.findViewById(id);
      if (countdown == null) {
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

      id = R.id.original_price_text;
      TextView originalPriceText = rootView.findViewById(id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      TextView purchaseButton = rootView.findViewById(id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.purchase_button_text;
      TextView purchaseButtonText = rootView.findViewById(id);
      if (purchaseButtonText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new FragmentMinishopSingleProductBinding((ConstraintLayout) rootView, closeButton, countdown, discountGroup, discountPercentageText, itemContainerView, originalPriceText, purchaseButton, purchaseButtonText, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
