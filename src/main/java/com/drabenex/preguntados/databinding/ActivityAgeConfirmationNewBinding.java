/*
 * Connects the age-confirmation screen's layout to typed references: the inflate methods build the
 * view tree and hand its root to bind, which finds each child by id once and stores it in a final
 * field. Nine children must exist, or bind throws naming the first missing id. The five guidelines
 * are optional and are stored as null when absent. Nothing is looked up again later, so the fields
 * stay tied to the tree bind received.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.styleguide.button.RoundedTextButton;
import com.drabenex.tools.widget.CustomFontTextView;

/**
 * Instances come from bind or from the constructor; every field is final, and all but the root are
 * public, with getRoot exposing the root.
 */
public final class ActivityAgeConfirmationNewBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; all child lookups searched beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView ageConfirmationAgreePrivacyButton;

  @NonNull
  public final CustomFontTextView ageConfirmationBody;

  @NonNull
  public final ImageView ageConfirmationCharacter;

  @NonNull
  public final RoundedTextButton ageConfirmationConfirmButton;

  @NonNull
  public final CustomFontTextView ageConfirmationDatePickerCalculatedAge;

  @NonNull
  public final SeekBar ageConfirmationSlider;

  @NonNull
  public final CustomFontTextView ageConfirmationTitle;

  @NonNull
  public final ConstraintLayout confirmationActivityMainContent;

  /**
   * Guideline fields may be null because bind stores them without checking, so callers must test
   * them before use.
   */
  @Nullable
  public final Guideline guidelineButtonArea;

  @Nullable
  public final Guideline guidelineCharacterTop;

  @Nullable
  public final Guideline guidelineFooterText;

  @Nullable
  public final Guideline guidelineSliderArea;

  @Nullable
  public final Guideline guidelineTopSection;

  @NonNull
  public final LinearLayout statusIcons;

  @NonNull
  public static ActivityAgeConfirmationNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not created for any container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeConfirmationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root, not the parent; the
    // parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_age_confirmation_new, parent, false);
    // When attachToParent is true, parent must be non-null since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks required views in a fixed order and stops at the first gap, so if both the body and the
   * slider are absent the message names only the body's id.
   */
  @NonNull
  public static ActivityAgeConfirmationNewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; id then names the missing view.
    int id;
    // Each break comes right after id is assigned, which is why id is definitely set for the code
    // after the block.
    missingId: {
      id = R.id.age_confirmation_agree_privacy_button;
      CustomFontTextView ageConfirmationAgreePrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationAgreePrivacyButton == null) {
        break missingId;
      }

      id = R.id.age_confirmation_body;
      CustomFontTextView ageConfirmationBody = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationBody == null) {
        break missingId;
      }

      id = R.id.age_confirmation_character;
      ImageView ageConfirmationCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationCharacter == null) {
        break missingId;
      }

      id = R.id.age_confirmation_confirm_button;
      RoundedTextButton ageConfirmationConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationConfirmButton == null) {
        break missingId;
      }

      id = R.id.age_confirmation_date_picker_calculated_age;
      CustomFontTextView ageConfirmationDatePickerCalculatedAge = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationDatePickerCalculatedAge == null) {
        break missingId;
      }

      id = R.id.age_confirmation_slider;
      SeekBar ageConfirmationSlider = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationSlider == null) {
        break missingId;
      }

      id = R.id.age_confirmation_title;
      CustomFontTextView ageConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationTitle == null) {
        break missingId;
      }

      id = R.id.confirmation_activity_main_content;
      ConstraintLayout confirmationActivityMainContent = ViewBindings.findChildViewById(rootView, id);
      if (confirmationActivityMainContent == null) {
        break missingId;
      }

      // Guideline ids are passed directly and id is left alone, so a missing guideline neither
      // stops binding nor changes what an error would report.
      Guideline guidelineButtonArea = ViewBindings.findChildViewById(rootView, R.id.guideline_button_area);

      Guideline guidelineCharacterTop = ViewBindings.findChildViewById(rootView, R.id.guideline_character_top);

      Guideline guidelineFooterText = ViewBindings.findChildViewById(rootView, R.id.guideline_footer_text);

      Guideline guidelineSliderArea = ViewBindings.findChildViewById(rootView, R.id.guideline_slider_area);

      Guideline guidelineTopSection = ViewBindings.findChildViewById(rootView, R.id.guideline_top_section);

      id = R.id.status_icons;
      LinearLayout statusIcons = ViewBindings.findChildViewById(rootView, id);
      if (statusIcons == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded; a root that is not a ConstraintLayout
      // then fails with ClassCastException.
      return new ActivityAgeConfirmationNewBinding((ConstraintLayout) rootView,
          ageConfirmationAgreePrivacyButton, ageConfirmationBody, ageConfirmationCharacter,
          ageConfirmationConfirmButton, ageConfirmationDatePickerCalculatedAge,
          ageConfirmationSlider, ageConfirmationTitle, confirmationActivityMainContent,
          guidelineButtonArea, guidelineCharacterTop, guidelineFooterText, guidelineSliderArea,
          guidelineTopSection, statusIcons);
    }
    // getResourceName gives the readable package:type/entry form of the numeric id, so the message
    // names the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Stores the arguments without checks, so code calling it directly must meet the same null rules
   * bind enforces for the required views.
   */
  public ActivityAgeConfirmationNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView ageConfirmationAgreePrivacyButton,
      @NonNull CustomFontTextView ageConfirmationBody, @NonNull ImageView ageConfirmationCharacter,
      @NonNull RoundedTextButton ageConfirmationConfirmButton,
      @NonNull CustomFontTextView ageConfirmationDatePickerCalculatedAge,
      @NonNull SeekBar ageConfirmationSlider, @NonNull CustomFontTextView ageConfirmationTitle,
      @NonNull ConstraintLayout confirmationActivityMainContent,
      @Nullable Guideline guidelineButtonArea, @Nullable Guideline guidelineCharacterTop,
      @Nullable Guideline guidelineFooterText, @Nullable Guideline guidelineSliderArea,
      @Nullable Guideline guidelineTopSection, @NonNull LinearLayout statusIcons) {
    this.rootView = rootView;
    this.ageConfirmationAgreePrivacyButton = ageConfirmationAgreePrivacyButton;
    this.ageConfirmationBody = ageConfirmationBody;
    this.ageConfirmationCharacter = ageConfirmationCharacter;
    this.ageConfirmationConfirmButton = ageConfirmationConfirmButton;
    this.ageConfirmationDatePickerCalculatedAge = ageConfirmationDatePickerCalculatedAge;
    this.ageConfirmationSlider = ageConfirmationSlider;
    this.ageConfirmationTitle = ageConfirmationTitle;
    this.confirmationActivityMainContent = confirmationActivityMainContent;
    this.guidelineButtonArea = guidelineButtonArea;
    this.guidelineCharacterTop = guidelineCharacterTop;
    this.guidelineFooterText = guidelineFooterText;
    this.guidelineSliderArea = guidelineSliderArea;
    this.guidelineTopSection = guidelineTopSection;
    this.statusIcons = statusIcons;
  }
}
