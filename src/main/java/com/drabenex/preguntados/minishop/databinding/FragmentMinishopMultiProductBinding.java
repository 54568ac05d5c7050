/*
 * Gives typed access to the views of a layout with a close view, a featured image, an items card,
 * a linear products container and a title under a root ConstraintLayout. Both inflate overloads
 * end in bind, which resolves the five ids in a fixed order inside a labelled block. A null lookup
 * breaks out of the block and skips the constructor, and the code after it turns the last id tried
 * into a NullPointerException, so an instance exists only when all five views were found.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.drabenex.preguntados.minishop.R;

/** View binding of {@code res/layout/fragment_minishop_multiproduct.xml}, as the view binding generator writes it. */
public final class FragmentMinishopMultiProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final ImageView featuredImageContainer;

  @NonNull
  public final CardView itemsContainer;

  @NonNull
  public final LinearLayout productsContainer;

  @NonNull
  public final TextView title;

  private FragmentMinishopMultiProductBinding(@NonNull ConstraintLayout rootView, @NonNull View closeButton, @NonNull ImageView featuredImageContainer, @NonNull CardView itemsContainer, @NonNull LinearLayout productsContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.featuredImageContainer = featuredImageContainer;
    this.itemsContainer = itemsContainer;
    this.productsContainer = productsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinishopMultiProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinishopMultiProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches here; attaching happens
    // below only when attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_minishop_multiproduct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinishopMultiProductBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break carries the id that failed; for example, if
    // items_container is absent, the close button and featured image were found and the error
    // names items_container.
    int id;
    missingId: {
      id = R.id.close_button;
      View closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.featured_image_container;
      ImageView featuredImageContainer = rootView.findViewById(id);
      if (featuredImageContainer == null) {
        break missingId;
      }

      id = R.id.items_container;
      CardView itemsContainer = rootView.findViewById(id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.products_container;
      LinearLayout productsContainer = rootView.findViewById(id);
      if (productsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout.
      return new FragmentMinishopMultiProductBinding((ConstraintLayout) rootView, closeButton, featuredImageContainer, itemsContainer, productsContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
