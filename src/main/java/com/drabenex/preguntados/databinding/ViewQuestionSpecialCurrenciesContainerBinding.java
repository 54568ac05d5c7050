/*
 * Binds the view_question_special_currencies_container layout, whose one required child is a
 * LinearLayout. inflate adds the layout into the given parent and binds that parent. bind fails
 * with NullPointerException naming view_special_currency_linear_layout if that child is absent.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;

public final class ViewQuestionSpecialCurrenciesContainerBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  /**
   * The only child the binding resolves; the root itself is not cast, so only this view is
   * guaranteed to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout viewSpecialCurrencyLinearLayout;

  public ViewQuestionSpecialCurrenciesContainerBinding(@NonNull View rootView,
      @NonNull LinearLayout viewSpecialCurrencyLinearLayout) {
    this.rootView = rootView;
    this.viewSpecialCurrencyLinearLayout = viewSpecialCurrencyLinearLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionSpecialCurrenciesContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_special_currency_linear_layout;
      LinearLayout viewSpecialCurrencyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewSpecialCurrencyLinearLayout == null) {
        break missingId;
      }

      return new ViewQuestionSpecialCurrenciesContainerBinding(rootView,
          viewSpecialCurrencyLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewQuestionSpecialCurrenciesContainerBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the new views to parent, so bind below finds the
    // LinearLayout inside the caller's group, and that group becomes the root.
    inflater.inflate(R.layout.view_question_special_currencies_container, parent);
    return bind(parent);
  }
}
