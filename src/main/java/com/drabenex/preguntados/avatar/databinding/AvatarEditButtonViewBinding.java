/*
 * Binds the icon and text views of the avatar edit button layout to typed fields so callers skip
 * repeated id lookups. A caller either inflates the layout into an existing parent with inflate,
 * which then runs bind on that parent, or calls bind directly on a view that already holds both
 * children.
 */
package com.drabenex.preguntados.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.avatar.R;

public final class AvatarEditButtonViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  public AvatarEditButtonViewBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarEditButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views to parent, so
    // parent itself, not a new view, becomes the binding root.
    inflater.inflate(R.layout.avatar_edit_button_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AvatarEditButtonViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new AvatarEditButtonViewBinding(rootView, icon, text);
    }
    // id still holds the last id tried, so the message names the first missing view, e.g. one
    // ending in id/text when only the icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
