/*
 * Offers bind only, so callers inflate the layout themselves and pass in its root. bind finds the
 * one required child, then casts the root to FrameLayout.
 */
package com.drabenex.preguntados.popupwidgets.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.popupwidgets.R;
import com.drabenex.preguntados.popupwidgets.presentation.info.StyleGuideInfoPopup;

/**
 * View binding of fragment_style_guide_info_popup: a FrameLayout root holding the info popup.
 */
public final class FragmentStyleGuideInfoPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StyleGuideInfoPopup styleGuidePopup;

  private FragmentStyleGuideInfoPopupBinding(@NonNull FrameLayout rootView,
      @NonNull StyleGuideInfoPopup styleGuidePopup) {
    this.rootView = rootView;
    this.styleGuidePopup = styleGuidePopup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStyleGuideInfoPopupBinding bind(@NonNull View rootView) {
    int id = R.id.style_guide_popup;
    StyleGuideInfoPopup styleGuidePopup = ViewBindings.findChildViewById(rootView, id);
    // A missing popup view fails here with NullPointerException naming its resource id, rather
    // than producing a binding with a null field.
    if (styleGuidePopup == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if rootView is not a FrameLayout.
    return new FragmentStyleGuideInfoPopupBinding((FrameLayout) rootView, styleGuidePopup);
  }
}
