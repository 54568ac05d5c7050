/*
 * Binds one row of a debug shared-preferences list: a ConstraintLayout root holding two image
 * buttons and three text views. The inflate methods create the row and pass it to bind, which
 * looks up each child by id and either returns a fully populated instance or throws, naming the
 * first id it could not find. The fields are public and final, so a holder reads them directly
 * after one bind.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;

public final class ListItemDebugSharedPreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final TextView key;

  @NonNull
  public final TextView preferenceFileName;

  @NonNull
  public final TextView value;

  /**
   * Assigns the views without checking them; bind is the path that guarantees none is null.
   */
  public ListItemDebugSharedPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteButton, @NonNull ImageView editButton, @NonNull TextView key,
      @NonNull TextView preferenceFileName, @NonNull TextView value) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.key = key;
    this.preferenceFileName = preferenceFileName;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDebugSharedPreferencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters declared on the row's root are not resolved; rows
    // meant for a container can use the three-argument form to let that container supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDebugSharedPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_debug_shared_preferences, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDebugSharedPreferencesBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run as deleteButton, editButton, key, preferenceFileName, value; the first null
    // breaks out, and its id is the one reported below.
    missingId: {
      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.preferenceFileName;
      TextView preferenceFileName = ViewBindings.findChildViewById(rootView, id);
      if (preferenceFileName == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ListItemDebugSharedPreferencesBinding((ConstraintLayout) rootView, deleteButton,
          editButton, key, preferenceFileName, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
