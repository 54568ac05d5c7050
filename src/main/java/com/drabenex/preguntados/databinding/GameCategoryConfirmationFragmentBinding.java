/*
 * Holds typed references to every view in the game category confirmation layout, so callers can
 * read them as fields. Both inflate methods create the view tree and end in bind; a caller holding
 * an already inflated root can call bind directly. bind looks up each required child by id in a
 * fixed order and builds an instance only when every lookup succeeds; otherwise it throws, naming
 * the first id that was not found. All fields are final, so an instance stays tied to the one view
 * tree it was built from.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.preguntados.styleguide.button.VideoRewardButton;
import com.drabenex.preguntados.styleguide.text.TextView;
import com.drabenex.tools.widget.CustomFontTextView;

public final class GameCategoryConfirmationFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final VideoRewardButton buttonExtraSpinWithVideo;

  @NonNull
  public final ImageView categoryCharacterContainerImage;

  @NonNull
  public final TextView categoryCharacterName;

  /**
   * Holds the same object as rootView: bind puts the root itself here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout categoryConfirmationFragmentLayout;

  @NonNull
  public final TextView categoryTitleTextview;

  @NonNull
  public final FrameLayout extraSpinAvailableContainer;

  @NonNull
  public final TextButton extraSpinButton;

  /**
   * Guideline is a ConstraintLayout helper view; each of the five guidelines is looked up like any
   * other child, and a missing one fails bind just as a missing button does.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCharacterName;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextButton playButton;

  @NonNull
  public final CustomFontTextView worstCategoryPerformance;

  @NonNull
  public final CustomFontTextView worstCategoryText;

  public GameCategoryConfirmationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull VideoRewardButton buttonExtraSpinWithVideo,
      @NonNull ImageView categoryCharacterContainerImage, @NonNull TextView categoryCharacterName,
      @NonNull ConstraintLayout categoryConfirmationFragmentLayout,
      @NonNull TextView categoryTitleTextview, @NonNull FrameLayout extraSpinAvailableContainer,
      @NonNull TextButton extraSpinButton, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCharacterName, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull TextButton playButton, @NonNull CustomFontTextView worstCategoryPerformance,
      @NonNull CustomFontTextView worstCategoryText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.buttonExtraSpinWithVideo = buttonExtraSpinWithVideo;
    this.categoryCharacterContainerImage = categoryCharacterContainerImage;
    this.categoryCharacterName = categoryCharacterName;
    this.categoryConfirmationFragmentLayout = categoryConfirmationFragmentLayout;
    this.categoryTitleTextview = categoryTitleTextview;
    this.extraSpinAvailableContainer = extraSpinAvailableContainer;
    this.extraSpinButton = extraSpinButton;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCharacterName = guidelineCharacterName;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.playButton = playButton;
    this.worstCategoryPerformance = worstCategoryPerformance;
    this.worstCategoryText = worstCategoryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCategoryConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout parameters against a
    // container; use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCategoryConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches by hand below, so root is always the layout's own root view
    // and not the parent that an attaching inflate would return; bind depends on receiving that
    // root.
    View root = inflater.inflate(R.layout.game_category_confirmation_fragment, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only below rootView, through ViewBindings.findChildViewById, which returns null for a
   * root that is not a ViewGroup. A child whose id matches but whose class differs from the
   * declared type passes the null check and fails with ClassCastException at the assignment, not
   * with the missing-view message.
   */
  @NonNull
  public static GameCategoryConfirmationFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each step records its id before searching, and a null result breaks out of the block,
    // skipping every later lookup; for example, if both arrow and play_button are absent, the
    // message names arrow because it is checked first.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.button_extra_spin_with_video;
      VideoRewardButton buttonExtraSpinWithVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonExtraSpinWithVideo == null) {
        break missingId;
      }

      id = R.id.category_character_container_image;
      ImageView categoryCharacterContainerImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryCharacterContainerImage == null) {
        break missingId;
      }

      id = R.id.category_character_name;
      TextView categoryCharacterName = ViewBindings.findChildViewById(rootView, id);
      if (categoryCharacterName == null) {
        break missingId;
      }

      // No lookup: findChildViewById only searches the root's children, never the root itself, so
      // the root is cast and reused. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout categoryConfirmationFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.category_title_textview;
      TextView categoryTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleTextview == null) {
        break missingId;
      }

      id = R.id.extra_spin_available_container;
      FrameLayout extraSpinAvailableContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraSpinAvailableContainer == null) {
        break missingId;
      }

      id = R.id.extraSpinButton;
      TextButton extraSpinButton = ViewBindings.findChildViewById(rootView, id);
      if (extraSpinButton == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_character_name;
      Guideline guidelineCharacterName = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCharacterName == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.play_button;
      TextButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.worst_category_performance;
      CustomFontTextView worstCategoryPerformance = ViewBindings.findChildViewById(rootView, id);
      if (worstCategoryPerformance == null) {
        break missingId;
      }

      id = R.id.worst_category_text;
      CustomFontTextView worstCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (worstCategoryText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root is cast again for rootView, so both
      // root-typed fields hold one instance.
      return new GameCategoryConfirmationFragmentBinding((ConstraintLayout) rootView, arrow,
          buttonExtraSpinWithVideo, categoryCharacterContainerImage, categoryCharacterName,
          categoryConfirmationFragmentLayout, categoryTitleTextview, extraSpinAvailableContainer,
          extraSpinButton, guidelineBottom, guidelineCharacterName, guidelineEnd, guidelineStart,
          guidelineTop, playButton, worstCategoryPerformance, worstCategoryText);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName turns it into
    // the readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
