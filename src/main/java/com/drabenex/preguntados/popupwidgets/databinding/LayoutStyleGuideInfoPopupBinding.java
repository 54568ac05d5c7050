/*
 * inflate merges the layout's views into the parent and binds on that parent, so getRoot returns
 * the caller's parent. bind checks five ids in a fixed order inside a labeled block. The first
 * null result breaks out to a single throw that names the missing id; when all five are found, a
 * binding is returned.
 */
package com.drabenex.preguntados.popupwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.popupwidgets.R;

/**
 * View binding of layout_style_guide_info_popup, a merge layout: its views are inflated into the
 * given parent, which is the root.
 */
public final class LayoutStyleGuideInfoPopupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final LinearLayout styleGuidePopupBackground;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ViewGroup topView;

  private LayoutStyleGuideInfoPopupBinding(@NonNull View rootView, @NonNull View closeButton,
      @NonNull LinearLayout styleGuidePopupBackground, @NonNull TextView title,
      @NonNull ImageView topImage, @NonNull ViewGroup topView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.styleGuidePopupBackground = styleGuidePopupBackground;
    this.title = title;
    this.topImage = topImage;
    this.topView = topView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStyleGuideInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Java can still pass null despite @NonNull; in that case this fails before inflating, with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout needs, and places the
    // children directly in it.
    inflater.inflate(R.layout.layout_style_guide_info_popup, parent);
    // Binds on parent rather than on the inflate result, because after a merge the parent is the
    // view that holds the children.
    return bind(parent);
  }

  @NonNull
  public static LayoutStyleGuideInfoPopupBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out with id still naming that view and falls through to
    // the throw; the return inside is reached only when all five views are found.
    missingId: {
      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.style_guide_popup_background;
      LinearLayout styleGuidePopupBackground = ViewBindings.findChildViewById(rootView, id);
      if (styleGuidePopupBackground == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }
      id = R.id.top_view;
      ViewGroup topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      // The root is kept as a plain View, so unlike the FrameLayout bindings nothing is cast here.
      return new LayoutStyleGuideInfoPopupBinding(rootView, closeButton, styleGuidePopupBackground,
          title, topImage, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
