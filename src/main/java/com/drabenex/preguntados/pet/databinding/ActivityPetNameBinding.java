/*
 * Wraps the pet-naming screen's layout and exposes its ten child views as typed, final fields, so
 * callers never look them up by ID. The two inflate overloads build the view tree from
 * R.layout.activity_pet_name and pass its root to bind. bind looks up each view in turn and either
 * returns a complete instance or throws naming the first view it could not find. The constructor
 * only stores references, so an instance is fully populated only when it comes through bind.
 */
package com.drabenex.preguntados.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.pet.R;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.preguntados.styleguide.text.edit.StyleGuideEditText;

public final class ActivityPetNameBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot; it is typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor; instances built by bind never hold null
   * here, because any failed lookup throws first.
   */
  @NonNull
  public final TextButton buttonConfirm;

  @NonNull
  public final LottieAnimationView confirmAnimation;

  @NonNull
  public final Guideline guidelineNameTitleTop;

  @NonNull
  public final Guideline guidelinePetTop;

  @NonNull
  public final Guideline guidelineShinesTop;

  @NonNull
  public final Guideline guidelineTitleTop;

  @NonNull
  public final StyleGuideEditText nameInput;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final ImageView petDefault;

  @NonNull
  public final TextView title;

  /**
   * Only assigns references and checks nothing, so a direct caller must supply every view itself;
   * bind is the path that verifies they exist.
   */
  public ActivityPetNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextButton buttonConfirm,
      @NonNull LottieAnimationView confirmAnimation, @NonNull Guideline guidelineNameTitleTop,
      @NonNull Guideline guidelinePetTop, @NonNull Guideline guidelineShinesTop,
      @NonNull Guideline guidelineTitleTop, @NonNull StyleGuideEditText nameInput,
      @NonNull TextView nameTitle, @NonNull ImageView petDefault, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.confirmAnimation = confirmAnimation;
    this.guidelineNameTitleTop = guidelineNameTitleTop;
    this.guidelinePetTop = guidelinePetTop;
    this.guidelineShinesTop = guidelineShinesTop;
    this.guidelineTitleTop = guidelineTitleTop;
    this.nameInput = nameInput;
    this.nameTitle = nameTitle;
    this.petDefault = petDefault;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityPetNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent's attributes while the attach happens below. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_pet_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetNameBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies exactly which view
    // was absent.
    int id;
    // Any failed lookup breaks out of this labeled block to the exception below; only a pass in
    // which all ten views are found reaches the return inside it.
    missingId: {
      id = R.id.button_confirm;
      // Searches the views under rootView for this ID and yields null when none matches, which
      // triggers the break.
      TextButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.confirm_animation;
      LottieAnimationView confirmAnimation = ViewBindings.findChildViewById(rootView, id);
      if (confirmAnimation == null) {
        break missingId;
      }

      id = R.id.guideline_name_title_top;
      Guideline guidelineNameTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNameTitleTop == null) {
        break missingId;
      }

      id = R.id.guideline_pet_top;
      Guideline guidelinePetTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePetTop == null) {
        break missingId;
      }

      id = R.id.guideline_shines_top;
      Guideline guidelineShinesTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineShinesTop == null) {
        break missingId;
      }

      id = R.id.guideline_title_top;
      Guideline guidelineTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitleTop == null) {
        break missingId;
      }

      id = R.id.name_input;
      StyleGuideEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.pet_default;
      ImageView petDefault = ViewBindings.findChildViewById(rootView, id);
      if (petDefault == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root class makes this cast throw
      // ClassCastException even after every child was found.
      return new ActivityPetNameBinding((ConstraintLayout) rootView, buttonConfirm,
          confirmAnimation, guidelineNameTitleTop, guidelinePetTop, guidelineShinesTop,
          guidelineTitleTop, nameInput, nameTitle, petDefault, title);
    }
    // Example: if button_confirm is found but confirm_animation is not, id is still
    // R.id.confirm_animation at the break, so the message names that resource. Only the first
    // absent view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
