/*
 * Binds the level-up pop-up layout, R.layout.layout_level_up_pop_up, whose views are inflated
 * directly into a container the caller provides. inflate attaches the layout's contents to that
 * parent and binds the parent, so getRoot returns the caller's container. bind resolves a
 * guideline, a confirm button, two text views and an image by ID in that order, and throws with
 * the name of the first one absent.
 */
package com.drabenex.preguntados.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.pet.R;
import com.drabenex.preguntados.styleguide.button.TextButton;

public final class LayoutLevelUpPopUpBinding implements ViewBinding {
  /**
   * Whatever view bind received; through inflate this is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guidelineTopImage;

  @NonNull
  public final TextButton levelUpPopUpConfirmButton;

  @NonNull
  public final TextView levelUpPopUpCurrentLevelText;

  @NonNull
  public final ImageView levelUpPopUpMainImage;

  @NonNull
  public final TextView levelUpPopUpTextBottom;

  public LayoutLevelUpPopUpBinding(@NonNull View rootView, @NonNull Guideline guidelineTopImage,
      @NonNull TextButton levelUpPopUpConfirmButton,
      @NonNull TextView levelUpPopUpCurrentLevelText, @NonNull ImageView levelUpPopUpMainImage,
      @NonNull TextView levelUpPopUpTextBottom) {
    this.rootView = rootView;
    this.guidelineTopImage = guidelineTopImage;
    this.levelUpPopUpConfirmButton = levelUpPopUpConfirmButton;
    this.levelUpPopUpCurrentLevelText = levelUpPopUpCurrentLevelText;
    this.levelUpPopUpMainImage = levelUpPopUpMainImage;
    this.levelUpPopUpTextBottom = levelUpPopUpTextBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists, because the layout's views must be added to an existing
   * container.
   */
  @NonNull
  public static LayoutLevelUpPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime, so this check fails fast with a
    // message that names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this form of inflate attaches the views to it, so the following bind
    // searches the parent for them.
    inflater.inflate(R.layout.layout_level_up_pop_up, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLevelUpPopUpBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it holds the ID of the view that could not
    // be found.
    int id;
    // Any null lookup jumps past the return to the exception; the binding is returned only when
    // all five views are present.
    missingId: {
      id = R.id.guideline_top_image;
      Guideline guidelineTopImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopImage == null) {
        break missingId;
      }

      id = R.id.level_up_pop_up_confirm_button;
      TextButton levelUpPopUpConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (levelUpPopUpConfirmButton == null) {
        break missingId;
      }

      id = R.id.level_up_pop_up_current_level_text;
      TextView levelUpPopUpCurrentLevelText = ViewBindings.findChildViewById(rootView, id);
      if (levelUpPopUpCurrentLevelText == null) {
        break missingId;
      }

      id = R.id.level_up_pop_up_main_image;
      ImageView levelUpPopUpMainImage = ViewBindings.findChildViewById(rootView, id);
      if (levelUpPopUpMainImage == null) {
        break missingId;
      }

      id = R.id.level_up_pop_up_text_bottom;
      TextView levelUpPopUpTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (levelUpPopUpTextBottom == null) {
        break missingId;
      }

      // The root is used as-is with no cast, so any View containing these five children is
      // accepted.
      return new LayoutLevelUpPopUpBinding(rootView, guidelineTopImage, levelUpPopUpConfirmButton,
          levelUpPopUpCurrentLevelText, levelUpPopUpMainImage, levelUpPopUpTextBottom);
    }
    // Example: if guideline_top_image and level_up_pop_up_confirm_button are found but
    // level_up_pop_up_current_level_text is not, the message names that resource, and the
    // remaining two views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
