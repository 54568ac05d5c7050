/*
 * Binds the form message component layout. inflate builds the view tree, and bind looks up nine
 * required children under the root, stopping at the first one that is absent. The found views,
 * plus the root stored both as rootView and as root, go to the constructor. Its public fields then
 * give callers typed access without further lookups, and getRoot returns the ConstraintLayout
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;

public final class FormMessageComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FrameLayout contentPanel;

  @NonNull
  public final ConstraintLayout formEnabledLayout;

  @NonNull
  public final ImageView profileView;

  @NonNull
  public final Barrier nicknameBarrier;

  @NonNull
  public final RecyclerView formFields;

  @NonNull
  public final AutoLinkTextView disabledMessage;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView sentAt;

  /**
   * Parameter order differs from field order: root comes seventh, after nicknameBarrier. nickname
   * and sentAt are both TextView, so swapping them at a call site would still compile and wire the
   * wrong views.
   */
  public FormMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button submitButton, @NonNull FrameLayout contentPanel,
      @NonNull ConstraintLayout formEnabledLayout, @NonNull ImageView profileView,
      @NonNull Barrier nicknameBarrier, @NonNull ConstraintLayout root,
      @NonNull RecyclerView formFields, @NonNull AutoLinkTextView disabledMessage,
      @NonNull TextView nickname, @NonNull TextView sentAt) {
    this.rootView = rootView;
    this.root = root;
    this.submitButton = submitButton;
    this.contentPanel = contentPanel;
    this.formEnabledLayout = formEnabledLayout;
    this.profileView = profileView;
    this.nicknameBarrier = nicknameBarrier;
    this.formFields = formFields;
    this.disabledMessage = disabledMessage;
    this.nickname = nickname;
    this.sentAt = sentAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the inflated root as the return value,
    // because with true inflate would return the parent and bind would look for children on the
    // wrong view.
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_form_message_component, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormMessageComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each lookup sets id before it runs, so a break leaves id at the failing lookup and skips the
    // lookups after it. For example, if buttonSubmit, contentPanel and formEnabledLayout are found
    // but ivProfileView is not, id holds ivProfileView's id and the message names it.
    missingId: {
      id = com.sendbird.uikit.R.id.buttonSubmit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.contentPanel;
      FrameLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.formEnabledLayout;
      ConstraintLayout formEnabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (formEnabledLayout == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ivProfileView;
      ImageView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.nicknameBarrier;
      Barrier nicknameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (nicknameBarrier == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view NullPointerException below.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = com.sendbird.uikit.R.id.rvFormFields;
      RecyclerView formFields = ViewBindings.findChildViewById(rootView, id);
      if (formFields == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.tvMessageFormDisabled;
      AutoLinkTextView disabledMessage = ViewBindings.findChildViewById(rootView, id);
      if (disabledMessage == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.tvNickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.tvSentAt;
      TextView sentAt = ViewBindings.findChildViewById(rootView, id);
      if (sentAt == null) {
        break missingId;
      }

      return new FormMessageComponentBinding((ConstraintLayout) rootView, submitButton,
          contentPanel, formEnabledLayout, profileView, nicknameBarrier, root, formFields,
          disabledMessage, nickname, sentAt);
    }
    // getResourceName gives the full package:type/entry name, so a missing tvSentAt is reported
    // with its id entry name appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
