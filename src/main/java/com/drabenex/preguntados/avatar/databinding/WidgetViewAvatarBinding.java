/*
 * Binds the avatar widget layout's circular image and progress bar to typed fields. inflate adds
 * the layout's views to a required parent and then binds that parent; bind checks the image first
 * and the progress bar second, throwing on the first one missing.
 */
package com.drabenex.preguntados.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.avatar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WidgetViewAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final ProgressBar progressBar;

  public WidgetViewAvatarBinding(@NonNull View rootView, @NonNull CircleImageView circleImageView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a parent is passed, the views are attached to it, so bind is handed parent and
    // getRoot returns that same container.
    inflater.inflate(R.layout.widget_view_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetViewAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circle_image_view;
      CircleImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new WidgetViewAvatarBinding(rootView, circleImageView, progressBar);
    }
    // Reached only after a break; for example, a layout with the image but no progress bar leaves
    // id as R.id.progress_bar, so the message names progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
