/*
 * Exposes the single AvatarViewV1 inside the wrapper layout as a typed field. inflate attaches the
 * wrapper layout's views to a required parent and binds that parent, and bind throws
 * NullPointerException if no view with the avatar_v1 id exists under the root.
 */
package com.drabenex.preguntados.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.avatar.R;
import com.drabenex.preguntados.avatar.presentation.avatar.AvatarViewV1;

public final class WidgetViewWrapperViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarViewV1 avatarV1;

  public WidgetViewWrapperViewBinding(@NonNull View rootView, @NonNull AvatarViewV1 avatarV1) {
    this.rootView = rootView;
    this.avatarV1 = avatarV1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewWrapperViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_view_wrapper_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetViewWrapperViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_v1;
      // The found view is cast to AvatarViewV1 at this assignment, so a view of another class
      // under this id throws ClassCastException instead.
      AvatarViewV1 avatarV1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarV1 == null) {
        break missingId;
      }

      return new WidgetViewWrapperViewBinding(rootView, avatarV1);
    }
    // Only avatar_v1 can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
