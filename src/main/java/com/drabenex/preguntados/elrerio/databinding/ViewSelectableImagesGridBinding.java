/*
 * Binds the view tree of the view_selectable_images_grid layout to typed references: six
 * ImageViews, six CardView containers, six plain overlay Views and three Guidelines. Callers
 * either use inflate, which puts the layout into a given parent and then binds that parent, or
 * call bind directly on a view that already holds the layout. bind looks up each id in a fixed
 * order and stops at the first one it cannot find, throwing with that id's resource name. A built
 * instance therefore holds a non-null reference for all twenty-one views, and it keeps no other
 * state.
 */
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.elrerio.R;

public final class ViewSelectableImagesGridBinding implements ViewBinding {
  /**
   * The view that bind was called on; after inflate this is the parent passed in, not a separate
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * The images, their CardView containers and their overlays are numbered 1 to 6, and the same
   * number across the three groups refers to the ids with that suffix; bind fills each field from
   * the matching R.id.
   */
  @NonNull
  public final ImageView imageSelectionImage1;

  @NonNull
  public final ImageView imageSelectionImage2;

  @NonNull
  public final ImageView imageSelectionImage3;

  @NonNull
  public final ImageView imageSelectionImage4;

  @NonNull
  public final ImageView imageSelectionImage5;

  @NonNull
  public final ImageView imageSelectionImage6;

  @NonNull
  public final CardView imageSelectionImageContainer1;

  @NonNull
  public final CardView imageSelectionImageContainer2;

  @NonNull
  public final CardView imageSelectionImageContainer3;

  @NonNull
  public final CardView imageSelectionImageContainer4;

  @NonNull
  public final CardView imageSelectionImageContainer5;

  @NonNull
  public final CardView imageSelectionImageContainer6;

  /**
   * The left margin, middle and right margin guidelines are required like every other view, so
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline imageSelectionLeftMargin;

  @NonNull
  public final Guideline imageSelectionMiddle;

  /**
   * Overlays are typed as plain View, so bind takes them without a cast and accepts any view class
   * under these ids.
   */
  @NonNull
  public final View imageSelectionOverlay1;

  @NonNull
  public final View imageSelectionOverlay2;

  @NonNull
  public final View imageSelectionOverlay3;

  @NonNull
  public final View imageSelectionOverlay4;

  @NonNull
  public final View imageSelectionOverlay5;

  @NonNull
  public final View imageSelectionOverlay6;

  @NonNull
  public final Guideline imageSelectionRightMargin;

  public ViewSelectableImagesGridBinding(@NonNull View rootView, @NonNull ImageView imageSelectionImage1,
      @NonNull ImageView imageSelectionImage2, @NonNull ImageView imageSelectionImage3,
      @NonNull ImageView imageSelectionImage4, @NonNull ImageView imageSelectionImage5,
      @NonNull ImageView imageSelectionImage6, @NonNull CardView imageSelectionImageContainer1,
      @NonNull CardView imageSelectionImageContainer2, @NonNull CardView imageSelectionImageContainer3,
      @NonNull CardView imageSelectionImageContainer4, @NonNull CardView imageSelectionImageContainer5,
      @NonNull CardView imageSelectionImageContainer6, @NonNull Guideline imageSelectionLeftMargin,
      @NonNull Guideline imageSelectionMiddle, @NonNull View imageSelectionOverlay1,
      @NonNull View imageSelectionOverlay2, @NonNull View imageSelectionOverlay3,
      @NonNull View imageSelectionOverlay4, @NonNull View imageSelectionOverlay5,
      @NonNull View imageSelectionOverlay6, @NonNull Guideline imageSelectionRightMargin) {
    this.rootView = rootView;
    this.imageSelectionImage1 = imageSelectionImage1;
    this.imageSelectionImage2 = imageSelectionImage2;
    this.imageSelectionImage3 = imageSelectionImage3;
    this.imageSelectionImage4 = imageSelectionImage4;
    this.imageSelectionImage5 = imageSelectionImage5;
    this.imageSelectionImage6 = imageSelectionImage6;
    this.imageSelectionImageContainer1 = imageSelectionImageContainer1;
    this.imageSelectionImageContainer2 = imageSelectionImageContainer2;
    this.imageSelectionImageContainer3 = imageSelectionImageContainer3;
    this.imageSelectionImageContainer4 = imageSelectionImageContainer4;
    this.imageSelectionImageContainer5 = imageSelectionImageContainer5;
    this.imageSelectionImageContainer6 = imageSelectionImageContainer6;
    this.imageSelectionLeftMargin = imageSelectionLeftMargin;
    this.imageSelectionMiddle = imageSelectionMiddle;
    this.imageSelectionOverlay1 = imageSelectionOverlay1;
    this.imageSelectionOverlay2 = imageSelectionOverlay2;
    this.imageSelectionOverlay3 = imageSelectionOverlay3;
    this.imageSelectionOverlay4 = imageSelectionOverlay4;
    this.imageSelectionOverlay5 = imageSelectionOverlay5;
    this.imageSelectionOverlay6 = imageSelectionOverlay6;
    this.imageSelectionRightMargin = imageSelectionRightMargin;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the instance came from inflate, this returns the parent that was passed in, because
    // inflate binds the parent rather than a separately inflated root.
    return rootView;
  }

  @NonNull
  public static ViewSelectableImagesGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: the views are placed straight into it and found there, so a null parent
    // fails at once with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the new views to parent because parent is
    // non-null; its return value is ignored and bind searches parent itself.
    inflater.inflate(R.layout.view_selectable_images_grid, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSelectableImagesGridBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed, which the code after the block turns into the error message.
    int id;
    // Each step sets id before its lookup, so a break needs no extra bookkeeping. Example: if only
    // imageSelectionImage3 is absent, lookups 1 and 2 succeed, id is R.id.imageSelectionImage3
    // when the break happens, and no later id is checked.
    missingId: {
      id = R.id.imageSelectionImage1;
      // The cast expects the view with this id to be an ImageView; a view of another class under
      // this id raises ClassCastException instead of the missing-view error.
      ImageView imageSelectionImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionImage1 == null) {
        break missingId;
      }

      id = R.id.imageSelectionImage2;
      ImageView imageSelectionImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionImage2 == null) {
        break missingId;
      }

      id = R.id.imageSelectionImage3;
      ImageView imageSelectionImage3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionImage3 == null) {
        break missingId;
      }

      id = R.id.imageSelectionImage4;
      ImageView imageSelectionImage4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionImage4 == null) {
        break missingId;
      }

      id = R.id.imageSelectionImage5;
      ImageView imageSelectionImage5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionImage5 == null) {
        break missingId;
      }

      id = R.id.imageSelectionImage6;
      ImageView imageSelectionImage6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionImage6 == null) {
        break missingId;
      }

      // Containers are checked only after all six images, so when several views are absent the
      // error names the earliest one in this order.
      id = R.id.imageSelectionImageContainer1;
      CardView imageSelectionImageContainer1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionImageContainer1 == null) {
        break missingId;
      }

      id = R.id.imageSelectionImageContainer2;
      CardView imageSelectionImageContainer2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionImageContainer2 == null) {
        break missingId;
      }

      id = R.id.imageSelectionImageContainer3;
      CardView imageSelectionImageContainer3 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionImageContainer3 == null) {
        break missingId;
      }

      id = R.id.imageSelectionImageContainer4;
      CardView imageSelectionImageContainer4 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionImageContainer4 == null) {
        break missingId;
      }

      id = R.id.imageSelectionImageContainer5;
      CardView imageSelectionImageContainer5 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionImageContainer5 == null) {
        break missingId;
      }

      id = R.id.imageSelectionImageContainer6;
      CardView imageSelectionImageContainer6 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionImageContainer6 == null) {
        break missingId;
      }

      id = R.id.imageSelectionLeftMargin;
      Guideline imageSelectionLeftMargin = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionLeftMargin == null) {
        break missingId;
      }

      id = R.id.imageSelectionMiddle;
      Guideline imageSelectionMiddle = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionMiddle == null) {
        break missingId;
      }

      id = R.id.imageSelectionOverlay1;
      View imageSelectionOverlay1 = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionOverlay1 == null) {
        break missingId;
      }

      id = R.id.imageSelectionOverlay2;
      View imageSelectionOverlay2 = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionOverlay2 == null) {
        break missingId;
      }

      id = R.id.imageSelectionOverlay3;
      View imageSelectionOverlay3 = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionOverlay3 == null) {
        break missingId;
      }

      id = R.id.imageSelectionOverlay4;
      View imageSelectionOverlay4 = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionOverlay4 == null) {
        break missingId;
      }

      id = R.id.imageSelectionOverlay5;
      View imageSelectionOverlay5 = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionOverlay5 == null) {
        break missingId;
      }

      id = R.id.imageSelectionOverlay6;
      View imageSelectionOverlay6 = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionOverlay6 == null) {
        break missingId;
      }

      id = R.id.imageSelectionRightMargin;
      Guideline imageSelectionRightMargin = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionRightMargin == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded, so every argument passed on is
      // non-null.
      return new ViewSelectableImagesGridBinding(rootView, imageSelectionImage1, imageSelectionImage2,
          imageSelectionImage3, imageSelectionImage4, imageSelectionImage5, imageSelectionImage6,
          imageSelectionImageContainer1, imageSelectionImageContainer2, imageSelectionImageContainer3,
          imageSelectionImageContainer4, imageSelectionImageContainer5, imageSelectionImageContainer6,
          imageSelectionLeftMargin, imageSelectionMiddle, imageSelectionOverlay1, imageSelectionOverlay2,
          imageSelectionOverlay3, imageSelectionOverlay4, imageSelectionOverlay5, imageSelectionOverlay6,
          imageSelectionRightMargin);
    }
    // getResourceName turns the numeric id into its resource name for the message, using
    // rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked exception, so callers of bind and inflate have no checked
    // exception to declare or catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
