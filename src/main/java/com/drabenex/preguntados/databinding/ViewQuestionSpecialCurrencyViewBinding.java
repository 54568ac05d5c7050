/*
 * Binds the view_question_special_currency_view layout: a TextView for an amount and a
 * CurrencyImageView icon. inflate adds the layout into a non-null parent and binds that parent.
 * bind looks up the amount first and the icon second, and builds the binding only when both exist.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.styleguide.currency.CurrencyImageView;

public final class ViewQuestionSpecialCurrencyViewBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final TextView specialCurrencyAmount;

  @NonNull
  public final CurrencyImageView specialCurrencyIcon;

  public ViewQuestionSpecialCurrencyViewBinding(@NonNull View rootView,
      @NonNull TextView specialCurrencyAmount, @NonNull CurrencyImageView specialCurrencyIcon) {
    this.rootView = rootView;
    this.specialCurrencyAmount = specialCurrencyAmount;
    this.specialCurrencyIcon = specialCurrencyIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionSpecialCurrencyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The amount is checked before the icon, so a layout lacking both reports
      // special_currency_amount.
      id = R.id.special_currency_amount;
      TextView specialCurrencyAmount = ViewBindings.findChildViewById(rootView, id);
      if (specialCurrencyAmount == null) {
        break missingId;
      }

      id = R.id.special_currency_icon;
      CurrencyImageView specialCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (specialCurrencyIcon == null) {
        break missingId;
      }

      return new ViewQuestionSpecialCurrencyViewBinding(rootView, specialCurrencyAmount,
          specialCurrencyIcon);
    }
    // Reached only after a break, with id holding the failing lookup; the thrown
    // NullPointerException carries its full resource name rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewQuestionSpecialCurrencyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message parent before any inflation when a caller ignores the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.view_question_special_currency_view, parent);
    return bind(parent);
  }
}
