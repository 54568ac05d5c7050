/*
 * Binds a card layout that is inflated into a parent the caller supplies. It exposes thirteen
 * child views, among them an AvatarBraggedView, a CloseCardButton, three TextViews, two
 * ImageViews, a plain View and five Guidelines. inflate merges the layout into parent and hands
 * parent to bind, so every lookup runs inside parent and parent becomes the root. bind resolves
 * the ids one after another in field order. The first absent id makes it throw a
 * NullPointerException carrying that id's resource name, so a binding is built only when all
 * thirteen exist.
 */
package com.drabenex.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.dashboard.R;
import com.drabenex.preguntados.brags.AvatarBraggedView;
import com.drabenex.preguntados.styleguide.button.CloseCardButton;

public final class ViewFlashMatchBinding implements ViewBinding {
  /**
   * Holds the view bind searched, which after inflate is the caller's parent rather than a view
   * made here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline actionButtonGuideline;

  @NonNull
  public final TextView actionButtonText;

  @NonNull
  public final AvatarBraggedView avatar;

  @NonNull
  public final Guideline avatarLeftGuide;

  @NonNull
  public final Guideline avatarRightGuide;

  @NonNull
  public final Guideline avatarTopGuide;

  @NonNull
  public final ImageView background;

  @NonNull
  public final CloseCardButton closeButton;

  @NonNull
  public final TextView fastPlayer;

  /**
   * Kept as a plain View because bind stores its lookup without a cast, so any view type with that
   * id is accepted.
   */
  @NonNull
  public final View fastPlayerBackground;

  @NonNull
  public final ImageView lightning;

  @NonNull
  public final TextView name;

  @NonNull
  public final Guideline nameBottomGuide;

  public ViewFlashMatchBinding(@NonNull View rootView,
      @NonNull Guideline actionButtonGuideline, @NonNull TextView actionButtonText,
      @NonNull AvatarBraggedView avatar, @NonNull Guideline avatarLeftGuide,
      @NonNull Guideline avatarRightGuide, @NonNull Guideline avatarTopGuide,
      @NonNull ImageView background, @NonNull CloseCardButton closeButton,
      @NonNull TextView fastPlayer, @NonNull View fastPlayerBackground, @NonNull ImageView lightning,
      @NonNull TextView name, @NonNull Guideline nameBottomGuide) {
    this.rootView = rootView;
    this.actionButtonGuideline = actionButtonGuideline;
    this.actionButtonText = actionButtonText;
    this.avatar = avatar;
    this.avatarLeftGuide = avatarLeftGuide;
    this.avatarRightGuide = avatarRightGuide;
    this.avatarTopGuide = avatarTopGuide;
    this.background = background;
    this.closeButton = closeButton;
    this.fastPlayer = fastPlayer;
    this.fastPlayerBackground = fastPlayerBackground;
    this.lightning = lightning;
    this.name = name;
    this.nameBottomGuide = nameBottomGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlashMatchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" when parent is null, before anything is inflated, even
    // though the parameter is annotated as non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated content to it, and the returned view
    // is not kept. bind on parent then finds the children that were just added.
    inflater.inflate(R.layout.view_flash_match, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFlashMatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_button_guideline;
      // A view that has this id but is not a Guideline passes the null check's place and fails the
      // cast with a ClassCastException, not with the missing-view message. The same holds for
      // every cast lookup below.
      Guideline actionButtonGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (actionButtonGuideline == null) {
        break missingId;
      }

      id = R.id.actionButtonText;
      TextView actionButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionButtonText == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarBraggedView avatar = (AvatarBraggedView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_left_guide;
      Guideline avatarLeftGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (avatarLeftGuide == null) {
        break missingId;
      }

      id = R.id.avatar_right_guide;
      Guideline avatarRightGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (avatarRightGuide == null) {
        break missingId;
      }

      id = R.id.avatar_top_guide;
      Guideline avatarTopGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (avatarTopGuide == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.closeButton;
      CloseCardButton closeButton = (CloseCardButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fastPlayer;
      TextView fastPlayer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fastPlayer == null) {
        break missingId;
      }

      id = R.id.fastPlayerBackground;
      // Has no cast, unlike the other lookups, so only a missing id can make this step fail.
      View fastPlayerBackground = ViewBindings.findChildViewById(rootView, id);
      if (fastPlayerBackground == null) {
        break missingId;
      }

      id = R.id.lightning;
      ImageView lightning = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightning == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_bottom_guide;
      Guideline nameBottomGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (nameBottomGuide == null) {
        break missingId;
      }

      return new ViewFlashMatchBinding(rootView, actionButtonGuideline, actionButtonText, avatar, avatarLeftGuide, avatarRightGuide, avatarTopGuide, background, closeButton, fastPlayer, fastPlayerBackground, lightning, name, nameBottomGuide);
    }
    // Runs only after a break, with id holding the id that failed. For example, if the avatar and
    // lightning ids are both absent, the avatar lookup breaks first, so the message names only the
    // avatar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
