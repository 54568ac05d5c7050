/*
 * Binds the food-purchase dialog layout, R.layout.dialog_pet_purchase_food, whose views are
 * inflated directly into a caller-supplied container. inflate attaches the layout's views to that
 * parent and then binds the parent itself, so the binding's root is the caller's container rather
 * than a view created from the layout. bind looks up five views in order and throws naming the
 * first one it cannot find.
 */
package com.drabenex.preguntados.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.pet.R;
import com.drabenex.preguntados.styleguide.button.CurrencyButton;

public final class DialogPetPurchaseFoodBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; when created through inflate this is the caller's
   * parent, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CurrencyButton foodPopUpActionButton;

  @NonNull
  public final TextView foodPopUpCookiesAmount;

  @NonNull
  public final ImageView foodPopUpMainImage;

  @NonNull
  public final TextView foodPopUpTextBottom;

  @NonNull
  public final Guideline guidelineTopImage;

  public DialogPetPurchaseFoodBinding(@NonNull View rootView,
      @NonNull CurrencyButton foodPopUpActionButton, @NonNull TextView foodPopUpCookiesAmount,
      @NonNull ImageView foodPopUpMainImage, @NonNull TextView foodPopUpTextBottom,
      @NonNull Guideline guidelineTopImage) {
    this.rootView = rootView;
    this.foodPopUpActionButton = foodPopUpActionButton;
    this.foodPopUpCookiesAmount = foodPopUpCookiesAmount;
    this.foodPopUpMainImage = foodPopUpMainImage;
    this.foodPopUpTextBottom = foodPopUpTextBottom;
    this.guidelineTopImage = guidelineTopImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is mandatory here because the layout's contents must be placed into an existing
   * container.
   */
  @NonNull
  public static DialogPetPurchaseFoodBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // immediately with a clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, which
    // is why bind then searches parent.
    inflater.inflate(R.layout.dialog_pet_purchase_food, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogPetPurchaseFoodBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's ID so a failed lookup leaves the absent view's ID here.
    int id;
    missingId: {
      id = R.id.food_pop_up_action_button;
      CurrencyButton foodPopUpActionButton = ViewBindings.findChildViewById(rootView, id);
      if (foodPopUpActionButton == null) {
        break missingId;
      }

      id = R.id.food_pop_up_cookies_amount;
      TextView foodPopUpCookiesAmount = ViewBindings.findChildViewById(rootView, id);
      if (foodPopUpCookiesAmount == null) {
        break missingId;
      }

      id = R.id.food_pop_up_main_image;
      ImageView foodPopUpMainImage = ViewBindings.findChildViewById(rootView, id);
      if (foodPopUpMainImage == null) {
        break missingId;
      }

      id = R.id.food_pop_up_text_bottom;
      TextView foodPopUpTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (foodPopUpTextBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top_image;
      Guideline guidelineTopImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopImage == null) {
        break missingId;
      }

      // No cast is applied; any View works as the root as long as all five children are found
      // under it.
      return new DialogPetPurchaseFoodBinding(rootView, foodPopUpActionButton,
          foodPopUpCookiesAmount, foodPopUpMainImage, foodPopUpTextBottom, guidelineTopImage);
    }
    // Example: if food_pop_up_action_button is found but food_pop_up_cookies_amount is not, the
    // exception names the cookies-amount resource and stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
