/*
 * Binds the widget_rewards layout, a LinearLayout root holding two row LinearLayouts. inflate
 * creates the tree and defers to bind, which takes the root itself as the grid and looks up the
 * first and second rows by id. The first row that cannot be found stops the binding with a
 * NullPointerException naming its resource.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.minishop.R;

public final class WidgetRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rewardGrid;

  @NonNull
  public final LinearLayout rewardGridFirstLine;

  @NonNull
  public final LinearLayout rewardGridSecondLine;

  @NonNull
  public static WidgetRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Adding to it is done by hand below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.widget_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public WidgetRewardsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rewardGrid,
      @NonNull LinearLayout rewardGridFirstLine, @NonNull LinearLayout rewardGridSecondLine) {
    this.rootView = rootView;
    this.rewardGrid = rewardGrid;
    this.rewardGridFirstLine = rewardGridFirstLine;
    this.rewardGridSecondLine = rewardGridSecondLine;
  }

  @NonNull
  public static WidgetRewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The grid is the root view itself, so rewardGrid and getRoot() return the same
      // LinearLayout, and no lookup can fail for it.
      LinearLayout rewardGrid = (LinearLayout) rootView;

      // Each lookup sets id before searching. When the second row is missing, the message names
      // reward_grid_second_line, not the first row.
      id = R.id.reward_grid_first_line;
      LinearLayout rewardGridFirstLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardGridFirstLine == null) {
        break missingId;
      }

      id = R.id.reward_grid_second_line;
      LinearLayout rewardGridSecondLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardGridSecondLine == null) {
        break missingId;
      }

      return new WidgetRewardsBinding((LinearLayout) rootView, rewardGrid, rewardGridFirstLine,
          rewardGridSecondLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
