/*
 * Binds a reward row of an icon and a quantity text inside a caller's parent view. inflate adds
 * the layout's views to that parent. bind then finds both children by id and returns a binding
 * rooted at the parent, or throws a NullPointerException naming the first id not found.
 */
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.elrerio.R;

public final class ViewRewardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final TextView rewardQuantity;

  public ViewRewardBinding(@NonNull View rootView, @NonNull ImageView rewardIcon,
      @NonNull TextView rewardQuantity) {
    this.rootView = rootView;
    this.rewardIcon = rewardIcon;
    this.rewardQuantity = rewardQuantity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front because the parent becomes the binding's root; a null parent would
    // otherwise reach bind and the lookups.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_reward, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRewardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rewardIcon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.rewardQuantity;
      TextView rewardQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rewardQuantity == null) {
        break missingId;
      }

      // rewardIcon and rewardQuantity are both non-null here, matching the @NonNull fields.
      return new ViewRewardBinding(rootView, rewardIcon, rewardQuantity);
    }
    // If rewardQuantity is missing, id is R.id.rewardQuantity, the found rewardIcon is dropped,
    // and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
