/*
 * Connects the age-request screen's layout to typed references: inflate builds the tree, and bind
 * finds nine children by id and keeps them in final fields. Every child is required, so bind
 * throws naming the first absent id and no field is nullable. The children include the date text
 * field, its label and leading space, a header of unspecified view class and the confirm button.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.styleguide.button.RoundedTextButton;
import com.drabenex.tools.widget.CustomFontEditText;
import com.drabenex.tools.widget.CustomFontTextView;

/**
 * All fields are assigned once in the constructor and never change, so a binding refers to one
 * view tree for its lifetime.
 */
public final class ActivityAgeRequestBinding implements ViewBinding {
  /**
   * Root of the bound tree and the view every lookup searched under; the layout's top element must
   * be a ConstraintLayout for bind to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView ageRequestAgreePrivacyButton;

  @NonNull
  public final CustomFontTextView ageRequestBody;

  @NonNull
  public final RoundedTextButton ageRequestConfirmButton;

  @NonNull
  public final CustomFontTextView ageRequestDatePickerLabel;

  @NonNull
  public final CustomFontEditText ageRequestDatePickerSelectedDate;

  @NonNull
  public final Space ageRequestDatePickerStartSpace;

  @NonNull
  public final View ageRequestLoginHeader;

  @NonNull
  public final CustomFontTextView ageRequestTitle;

  @NonNull
  public final ImageView titleBackground;

  @NonNull
  public static ActivityAgeRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_age_request, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and the first missing view ends binding; without both the
   * title and the background image, only the title's id is reported.
   */
  @NonNull
  public static ActivityAgeRequestBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; id then names the missing view.
    int id;
    // id is assigned before every break, so it is definitely set when the code after the block
    // reads it.
    missingId: {
      id = R.id.age_request_agree_privacy_button;
      CustomFontTextView ageRequestAgreePrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (ageRequestAgreePrivacyButton == null) {
        break missingId;
      }

      id = R.id.age_request_body;
      CustomFontTextView ageRequestBody = ViewBindings.findChildViewById(rootView, id);
      if (ageRequestBody == null) {
        break missingId;
      }

      id = R.id.age_request_confirm_button;
      RoundedTextButton ageRequestConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (ageRequestConfirmButton == null) {
        break missingId;
      }

      id = R.id.age_request_date_picker_label;
      CustomFontTextView ageRequestDatePickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ageRequestDatePickerLabel == null) {
        break missingId;
      }

      id = R.id.age_request_date_picker_selected_date;
      CustomFontEditText ageRequestDatePickerSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (ageRequestDatePickerSelectedDate == null) {
        break missingId;
      }

      id = R.id.age_request_date_picker_start_space;
      Space ageRequestDatePickerStartSpace = ViewBindings.findChildViewById(rootView, id);
      if (ageRequestDatePickerStartSpace == null) {
        break missingId;
      }

      id = R.id.age_request_login_header;
      // Declared as plain View, so any view class with this id satisfies the lookup.
      View ageRequestLoginHeader = ViewBindings.findChildViewById(rootView, id);
      if (ageRequestLoginHeader == null) {
        break missingId;
      }

      id = R.id.age_request_title;
      CustomFontTextView ageRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (ageRequestTitle == null) {
        break missingId;
      }

      id = R.id.titleBackground;
      ImageView titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      // The cast happens after all lookups; a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new ActivityAgeRequestBinding((ConstraintLayout) rootView,
          ageRequestAgreePrivacyButton, ageRequestBody, ageRequestConfirmButton,
          ageRequestDatePickerLabel, ageRequestDatePickerSelectedDate, ageRequestDatePickerStartSpace,
          ageRequestLoginHeader, ageRequestTitle, titleBackground);
    }
    // Resolves the numeric id to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No checks are made here; direct callers must pass non-null views to honor the annotations.
   */
  public ActivityAgeRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView ageRequestAgreePrivacyButton,
      @NonNull CustomFontTextView ageRequestBody,
      @NonNull RoundedTextButton ageRequestConfirmButton,
      @NonNull CustomFontTextView ageRequestDatePickerLabel,
      @NonNull CustomFontEditText ageRequestDatePickerSelectedDate,
      @NonNull Space ageRequestDatePickerStartSpace, @NonNull View ageRequestLoginHeader,
      @NonNull CustomFontTextView ageRequestTitle, @NonNull ImageView titleBackground) {
    this.rootView = rootView;
    this.ageRequestAgreePrivacyButton = ageRequestAgreePrivacyButton;
    this.ageRequestBody = ageRequestBody;
    this.ageRequestConfirmButton = ageRequestConfirmButton;
    this.ageRequestDatePickerLabel = ageRequestDatePickerLabel;
    this.ageRequestDatePickerSelectedDate = ageRequestDatePickerSelectedDate;
    this.ageRequestDatePickerStartSpace = ageRequestDatePickerStartSpace;
    this.ageRequestLoginHeader = ageRequestLoginHeader;
    this.ageRequestTitle = ageRequestTitle;
    this.titleBackground = titleBackground;
  }
}
