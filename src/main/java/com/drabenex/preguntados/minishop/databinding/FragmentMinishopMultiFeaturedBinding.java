/*
 * Builds a screen with a ConstraintLayout root holding a close button, a FeaturedProductView, a
 * products container and a title. inflate creates the layout, optionally adds it to a parent, and
 * passes the root to bind. bind looks up the four views inside a labelled block; the first lookup
 * that returns null breaks out to one shared throw that names that id.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.presentation.multiproduct.FeaturedProductView;

/** View binding of {@code res/layout/fragment_minishop_multi_featured.xml}, as the view binding generator writes it. */
public final class FragmentMinishopMultiFeaturedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so callers get only View methods here without a cast.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final FeaturedProductView featuredImageContainer;

  /**
   * A nested ConstraintLayout bound like any other child; its contents are not bound here.
   */
  @NonNull
  public final ConstraintLayout productsContainer;

  @NonNull
  public final TextView title;

  private FragmentMinishopMultiFeaturedBinding(@NonNull ConstraintLayout rootView, @NonNull View closeButton, @NonNull FeaturedProductView featuredImageContainer, @NonNull ConstraintLayout productsContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.featuredImageContainer = featuredImageContainer;
    this.productsContainer = productsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinishopMultiFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinishopMultiFeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent for inflation gives the root its layout params, while attaching waits for the
    // flag below.
    View root = inflater.inflate(R.layout.fragment_minishop_multi_featured, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinishopMultiFeaturedBinding bind(@NonNull View rootView) {
    int id;
    // Only finding all four views reaches the return; any break skips to the throw with id still
    // set to the failed lookup.
    missingId: {
      id = R.id.close_button;
      // View.findViewById also checks rootView itself, so an id on the root would match.
      View closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.featured_image_container;
      FeaturedProductView featuredImageContainer = rootView.findViewById(id);
      if (featuredImageContainer == null) {
        break missingId;
      }

      id = R.id.products_container;
      ConstraintLayout productsContainer = rootView.findViewById(id);
      if (productsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast runs after all four lookups, so a non-ConstraintLayout root gives
      // ClassCastException here.
      return new FragmentMinishopMultiFeaturedBinding((ConstraintLayout) rootView, closeButton, featuredImageContainer, productsContainer, title);
    }
    // Labels and local variables use separate name spaces, so this variable may reuse the label's
    // name; for example, a missing products_container makes it that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
