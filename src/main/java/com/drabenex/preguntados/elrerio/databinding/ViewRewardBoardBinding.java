/*
 * Binds a reward board made of a label, a board image, a reward icon and a quantity text, filled
 * into a caller's parent. inflate attaches the layout's views there, and bind resolves the four
 * children by id and roots the binding at the parent. The rewardIcon and rewardQuantity ids are
 * the same R ids that ViewRewardBinding reads, so either binding class can resolve those two views
 * under the same parent.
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

public final class ViewRewardBoardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView elreRioRewardLabel;

  @NonNull
  public final ImageView rewardBoardImage;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final TextView rewardQuantity;

  public ViewRewardBoardBinding(@NonNull View rootView, @NonNull TextView elreRioRewardLabel,
      @NonNull ImageView rewardBoardImage, @NonNull ImageView rewardIcon,
      @NonNull TextView rewardQuantity) {
    this.rootView = rootView;
    this.elreRioRewardLabel = elreRioRewardLabel;
    this.rewardBoardImage = rewardBoardImage;
    this.rewardIcon = rewardIcon;
    this.rewardQuantity = rewardQuantity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardBoardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views join parent directly, so parent serves as the root for bind and for
    // getRoot.
    inflater.inflate(R.layout.view_reward_board, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRewardBoardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Lookup order is label, board image, icon, quantity. A missing label is reported even when
    // later views are also absent.
    missingId: {
      id = R.id.elreRioRewardLabel;
      TextView elreRioRewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (elreRioRewardLabel == null) {
        break missingId;
      }

      id = R.id.rewardBoardImage;
      ImageView rewardBoardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardBoardImage == null) {
        break missingId;
      }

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

      return new ViewRewardBoardBinding(rootView, elreRioRewardLabel, rewardBoardImage, rewardIcon,
          rewardQuantity);
    }
    // Example: with the label and board image present but rewardIcon absent, id stays at
    // R.id.rewardIcon and rewardQuantity is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
