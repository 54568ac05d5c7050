/*
 * Binds the sb_view_image_file_component layout, whose root is a ConstraintLayout holding a
 * RoundCornerView thumbnail and two ImageViews. inflate creates the tree and passes it to bind.
 * bind finds the three children in order and fails on the first one absent, using the id variable.
 * rootView and rootLayout refer to the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class ImageFileBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerView ivThumbnail;

  @NonNull
  public final ImageView ivThumbnailIcon;

  @NonNull
  public final ImageView ivThumbnailOverlay;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ImageFileBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerView ivThumbnail, @NonNull ImageView ivThumbnailIcon,
      @NonNull ImageView ivThumbnailOverlay, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnailIcon = ivThumbnailIcon;
    this.ivThumbnailOverlay = ivThumbnailOverlay;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFileBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that any parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_image_file_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFileBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = com.sendbird.uikit.R.id.ivThumbnail;
      // The generic lookup result is cast on assignment. If the view under R.id.ivThumbnail is not
      // a RoundCornerView, this throws ClassCastException rather than taking the missing-view
      // branch.
      RoundCornerView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ivThumbnailIcon;
      ImageView ivThumbnailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailIcon == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ivThumbnailOverlay;
      ImageView ivThumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailOverlay == null) {
        break missingId;
      }

      // The root cast comes after all three lookups. A non-ConstraintLayout root therefore fails
      // with ClassCastException only once every child has been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ImageFileBinding2((ConstraintLayout) rootView, ivThumbnail, ivThumbnailIcon,
          ivThumbnailOverlay, rootLayout);
    }
    // Reached only through a break. id still holds the last id tried, which is the missing one,
    // and getResourceName renders it by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
