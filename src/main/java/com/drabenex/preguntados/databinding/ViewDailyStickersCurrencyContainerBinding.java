/*
 * Wraps a layout that exposes no child views by id, so the binding keeps only the root. inflate
 * adds the layout's views straight into the given parent and then binds that parent, so getRoot
 * returns the caller's ViewGroup rather than a new view.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.R;

public final class ViewDailyStickersCurrencyContainerBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  public ViewDailyStickersCurrencyContainerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ViewDailyStickersCurrencyContainerBinding bind(@NonNull View rootView) {
    // Checked explicitly in spite of the annotation, so a null from an unannotated caller fails
    // here with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDailyStickersCurrencyContainerBinding(rootView);
  }

  @NonNull
  public static ViewDailyStickersCurrencyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.view_daily_stickers_currency_container, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
