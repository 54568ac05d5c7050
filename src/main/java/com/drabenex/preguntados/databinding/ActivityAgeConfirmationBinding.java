/*
 * Holds typed references to the views of the age confirmation layout, so screen code can reach
 * them without its own lookups. inflate builds the layout from R.layout.activity_age_confirmation
 * and hands the result to bind. bind finds every required child by id and fails fast with the
 * resource name of the first one missing. The constructor only stores what it is given, so a
 * binding obtained through inflate or bind has no null view field. getRoot returns the top-level
 * ConstraintLayout.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.styleguide.button.RoundedTextButton;
import com.drabenex.tools.widget.CustomFontTextView;

public final class ActivityAgeConfirmationBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView ageConfirmationAgreePrivacyButton;

  @NonNull
  public final CustomFontTextView ageConfirmationBody;

  @NonNull
  public final RoundedTextButton ageConfirmationConfirmButton;

  @NonNull
  public final CustomFontTextView ageConfirmationDatePickerCalculatedAge;

  @NonNull
  public final CustomFontTextView ageConfirmationDatePickerLabel;

  @NonNull
  public final CustomFontTextView ageConfirmationDatePickerSelectedDate;

  @NonNull
  public final Space ageConfirmationDatePickerStartSpace;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * ageConfirmationLoginHeader.
   */
  @NonNull
  public final View ageConfirmationDatePickerUnderline;

  @NonNull
  public final View ageConfirmationLoginHeader;

  @NonNull
  public final CustomFontTextView ageConfirmationTitle;

  @NonNull
  public final ConstraintLayout confirmationActivityMainContent;

  public ActivityAgeConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView ageConfirmationAgreePrivacyButton,
      @NonNull CustomFontTextView ageConfirmationBody,
      @NonNull RoundedTextButton ageConfirmationConfirmButton,
      @NonNull CustomFontTextView ageConfirmationDatePickerCalculatedAge,
      @NonNull CustomFontTextView ageConfirmationDatePickerLabel,
      @NonNull CustomFontTextView ageConfirmationDatePickerSelectedDate,
      @NonNull Space ageConfirmationDatePickerStartSpace,
      @NonNull View ageConfirmationDatePickerUnderline, @NonNull View ageConfirmationLoginHeader,
      @NonNull CustomFontTextView ageConfirmationTitle,
      @NonNull ConstraintLayout confirmationActivityMainContent) {
    this.rootView = rootView;
    this.ageConfirmationAgreePrivacyButton = ageConfirmationAgreePrivacyButton;
    this.ageConfirmationBody = ageConfirmationBody;
    this.ageConfirmationConfirmButton = ageConfirmationConfirmButton;
    this.ageConfirmationDatePickerCalculatedAge = ageConfirmationDatePickerCalculatedAge;
    this.ageConfirmationDatePickerLabel = ageConfirmationDatePickerLabel;
    this.ageConfirmationDatePickerSelectedDate = ageConfirmationDatePickerSelectedDate;
    this.ageConfirmationDatePickerStartSpace = ageConfirmationDatePickerStartSpace;
    this.ageConfirmationDatePickerUnderline = ageConfirmationDatePickerUnderline;
    this.ageConfirmationLoginHeader = ageConfirmationLoginHeader;
    this.ageConfirmationTitle = ageConfirmationTitle;
    this.confirmationActivityMainContent = confirmationActivityMainContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the view is inflated detached, without layout params from a parent,
    // and attaching getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params;
    // attaching happens below through addView when asked.
    View root = inflater.inflate(R.layout.activity_age_confirmation, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException at addView, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeConfirmationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the view that was not found.
    int id;
    // Labelled block: any failed lookup breaks out to the error path below and skips the
    // constructor call, while success returns from inside the block.
    missingId: {
      id = R.id.age_confirmation_agree_privacy_button;
      // findChildViewById searches below rootView for the id and yields null when nothing matches,
      // and that null is the only failure checked at each step.
      CustomFontTextView ageConfirmationAgreePrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationAgreePrivacyButton == null) {
        break missingId;
      }

      id = R.id.age_confirmation_body;
      CustomFontTextView ageConfirmationBody = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationBody == null) {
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

      id = R.id.age_confirmation_date_picker_label;
      CustomFontTextView ageConfirmationDatePickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationDatePickerLabel == null) {
        break missingId;
      }

      id = R.id.age_confirmation_date_picker_selected_date;
      CustomFontTextView ageConfirmationDatePickerSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationDatePickerSelectedDate == null) {
        break missingId;
      }

      id = R.id.age_confirmation_date_picker_start_space;
      Space ageConfirmationDatePickerStartSpace = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationDatePickerStartSpace == null) {
        break missingId;
      }

      id = R.id.age_confirmation_date_picker_underline;
      View ageConfirmationDatePickerUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationDatePickerUnderline == null) {
        break missingId;
      }

      id = R.id.age_confirmation_login_header;
      View ageConfirmationLoginHeader = ViewBindings.findChildViewById(rootView, id);
      if (ageConfirmationLoginHeader == null) {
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

      // The cast requires rootView to be a ConstraintLayout; any other view type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityAgeConfirmationBinding((ConstraintLayout) rootView,
          ageConfirmationAgreePrivacyButton, ageConfirmationBody, ageConfirmationConfirmButton,
          ageConfirmationDatePickerCalculatedAge, ageConfirmationDatePickerLabel,
          ageConfirmationDatePickerSelectedDate, ageConfirmationDatePickerStartSpace,
          ageConfirmationDatePickerUnderline, ageConfirmationLoginHeader, ageConfirmationTitle,
          confirmationActivityMainContent);
    }
    // Example: if age_confirmation_title is absent, id still holds R.id.age_confirmation_title,
    // and getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
