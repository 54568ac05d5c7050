/*
 * Binds the sb_view_channel_profile_input layout. inflate builds the view tree, and bind looks up
 * five required children by id beneath a ConstraintLayout root and stores them in final fields.
 * The lookups run in a fixed order inside a labelled block. The first lookup that returns null
 * breaks out of the block, and the value then held in id names the missing view in the thrown
 * NullPointerException. rootView and rootLayout hold the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelProfileInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etChannelName;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivMediaSelector;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Only stores the references and checks nothing. bind is the path that ensures every field comes
   * from one inflated tree.
   */
  public ChannelProfileInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etChannelName, @NonNull LinearLayout inputContainer,
      @NonNull ImageView ivCameraIcon, @NonNull ImageView ivClear,
      @NonNull ImageView ivMediaSelector, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.etChannelName = etChannelName;
    this.inputContainer = inputContainer;
    this.ivCameraIcon = ivCameraIcon;
    this.ivClear = ivClear;
    this.ivMediaSelector = ivMediaSelector;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelProfileInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root attributes produce no parent layout parameters and
    // nothing is attached, so the caller positions the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelProfileInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand when attachToParent is true.
    // In that case parent must be non-null.
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_channel_profile_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelProfileInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a failed lookup leaves id holding the id that was
      // searched for. For example, if the first three lookups succeed and ivClear is absent, the
      // message names R.id.ivClear.
      id = com.sendbird.uikit.R.id.etChannelName;
      // findChildViewById searches the root's children and their subtrees, not the root itself. A
      // view of the wrong class under this id fails with ClassCastException at the assignment, not
      // with a null result.
      EditText etChannelName = ViewBindings.findChildViewById(rootView, id);
      if (etChannelName == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.inputContainer;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ivCameraIcon;
      ImageView ivCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ivMediaSelector;
      ImageView ivMediaSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaSelector == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // lookups have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ChannelProfileInputBinding((ConstraintLayout) rootView, etChannelName,
          inputContainer, ivCameraIcon, ivClear, ivMediaSelector, rootLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
