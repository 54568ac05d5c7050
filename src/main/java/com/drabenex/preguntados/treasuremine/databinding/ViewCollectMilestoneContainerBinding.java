/*
 * Binds the view_collect_milestone_container layout, whose ConstraintLayout root holds one reward
 * view that gets its own ViewCollectMilestoneDialogBinding. Lookup is two-level: this bind finds
 * that child by ID, then hands its children to the nested binding.
 */
package com.drabenex.preguntados.treasuremine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.treasuremine.R;

public final class ViewCollectMilestoneContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View, so callers reach the dialog's children through
   * rewardView.
   */
  @NonNull
  public final ViewCollectMilestoneDialogBinding rewardView;

  public ViewCollectMilestoneContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCollectMilestoneDialogBinding rewardView) {
    this.rootView = rootView;
    this.rewardView = rewardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollectMilestoneContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollectMilestoneContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_collect_milestone_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollectMilestoneContainerBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.reward_view;
      View rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }
      // The nested bind does its own checks, so a child missing inside reward_view raises that
      // binding's exception naming the inner ID; it also casts reward_view to ConstraintLayout.
      ViewCollectMilestoneDialogBinding binding_rewardView = ViewCollectMilestoneDialogBinding.bind(rewardView);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ViewCollectMilestoneContainerBinding((ConstraintLayout) rootView, binding_rewardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
