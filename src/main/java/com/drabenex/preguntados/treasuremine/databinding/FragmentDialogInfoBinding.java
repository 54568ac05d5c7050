/*
 * Binds the fragment_dialog_info layout: a FrameLayout root holding a play button and a title
 * text. Either inflate path builds the tree detached and passes it to bind, which resolves both
 * children before constructing the binding.
 */
package com.drabenex.preguntados.treasuremine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.preguntados.treasuremine.R;

public final class FragmentDialogInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextButton infoPlayButton;

  @NonNull
  public final TextView infoTitle;

  public FragmentDialogInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextButton infoPlayButton, @NonNull TextView infoTitle) {
    this.rootView = rootView;
    this.infoPlayButton = infoPlayButton;
    this.infoTitle = infoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; addView then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the return and falls to the error path, with id
    // still holding the child that was not found.
    missingId: {
      id = R.id.infoPlayButton;
      TextButton infoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (infoPlayButton == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentDialogInfoBinding((FrameLayout) rootView, infoPlayButton, infoTitle);
    }
    // Turns the numeric ID into its resource name, so a missing title yields a message naming
    // infoTitle, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
