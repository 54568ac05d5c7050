/*
 * Binds the age-reconfirmation popup layout: inflate builds the tree and bind finds eight required
 * children by id, keeping them in final fields. The ConstraintLayout root is exposed twice,
 * through getRoot() and as background. Lookups stop at the first missing child and throw with its
 * resource name, so no field is null after a successful bind.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.styleguide.button.RoundedTextButton;
import com.drabenex.preguntados.styleguide.button.RoundedWithStrokeTextButton;

public final class FragmentAgeReconfirmPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final RoundedTextButton buttonChange;

  @NonNull
  public final RoundedWithStrokeTextButton buttonConfirm;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final TextView description;

  /**
   * Typed as plain View, so any view class with the pop_up_frame id is accepted.
   */
  @NonNull
  public final View popUpFrame;

  @NonNull
  public final Space styleGuidePopupSpaceEnd;

  @NonNull
  public final Space styleGuidePopupSpaceStart;

  @NonNull
  public final TextView title;

  @NonNull
  public static FragmentAgeReconfirmPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container-specific layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgeReconfirmPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root; attaching, when requested, is
    // done below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_age_reconfirm_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters for errors: if both the calendar and the title are absent, only the calendar's
   * id is reported.
   */
  @NonNull
  public static FragmentAgeReconfirmPopupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // This cast comes before any id is set and before any break, so a root of the wrong type
      // throws ClassCastException, not the missing-view error.
      ConstraintLayout background = (ConstraintLayout) rootView;

      // Each break follows an assignment like this one, which keeps id definitely set for the code
      // after the block.
      id = R.id.button_change;
      RoundedTextButton buttonChange = ViewBindings.findChildViewById(rootView, id);
      if (buttonChange == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      RoundedWithStrokeTextButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.calendar;
      ImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.pop_up_frame;
      View popUpFrame = ViewBindings.findChildViewById(rootView, id);
      if (popUpFrame == null) {
        break missingId;
      }

      id = R.id.style_guide_popup_space_end;
      Space styleGuidePopupSpaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (styleGuidePopupSpaceEnd == null) {
        break missingId;
      }

      id = R.id.style_guide_popup_space_start;
      Space styleGuidePopupSpaceStart = ViewBindings.findChildViewById(rootView, id);
      if (styleGuidePopupSpaceStart == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentAgeReconfirmPopupBinding((ConstraintLayout) rootView, background,
          buttonChange, buttonConfirm, calendar, description, popUpFrame, styleGuidePopupSpaceEnd,
          styleGuidePopupSpaceStart, title);
    }
    // getResourceName yields the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Stores arguments unchecked; direct callers must supply non-null views to match the
   * annotations.
   */
  public FragmentAgeReconfirmPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull RoundedTextButton buttonChange,
      @NonNull RoundedWithStrokeTextButton buttonConfirm, @NonNull ImageView calendar,
      @NonNull TextView description, @NonNull View popUpFrame,
      @NonNull Space styleGuidePopupSpaceEnd, @NonNull Space styleGuidePopupSpaceStart,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.buttonChange = buttonChange;
    this.buttonConfirm = buttonConfirm;
    this.calendar = calendar;
    this.description = description;
    this.popUpFrame = popUpFrame;
    this.styleGuidePopupSpaceEnd = styleGuidePopupSpaceEnd;
    this.styleGuidePopupSpaceStart = styleGuidePopupSpaceStart;
    this.title = title;
  }
}
