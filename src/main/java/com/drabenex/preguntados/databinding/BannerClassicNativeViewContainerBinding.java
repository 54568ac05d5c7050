/*
 * Binds a layout whose content is inflated directly into a caller's container, then binds that
 * container itself, so getRoot returns the parent rather than a separate root. Its one required
 * child is the banner_classic_native frame.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;

public final class BannerClassicNativeViewContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout bannerClassicNative;

  public BannerClassicNativeViewContainerBinding(@NonNull View rootView,
      @NonNull FrameLayout bannerClassicNative) {
    this.rootView = rootView;
    this.bannerClassicNative = bannerClassicNative;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches beneath any given view, so it also binds a container that already holds this content.
   */
  @NonNull
  public static BannerClassicNativeViewContainerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.banner_classic_native;
      FrameLayout bannerClassicNative = ViewBindings.findChildViewById(rootView, id);
      if (bannerClassicNative == null) {
        break missingId;
      }

      return new BannerClassicNativeViewContainerBinding(rootView, bannerClassicNative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BannerClassicNativeViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory since the content has no root of its own.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate attaches and returns the parent, so the result is unused
    // and parent is what gets bound.
    inflater.inflate(R.layout.banner_classic_native_view_container, parent);
    return bind(parent);
  }
}
