/*
 * Binds the suggested replies layout, a ConstraintLayout containing a Guideline and a RecyclerView
 * for the reply items. inflate builds the layout and hands the root to bind. bind finds the
 * guideline first and then the list, and builds the binding only if both exist. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SuggestedRepliesComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Found under the id rvSuggestedReplies. The binding only exposes this list; it sets no adapter
   * or layout manager.
   */
  @NonNull
  public final RecyclerView suggestedReplies;

  public SuggestedRepliesComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull RecyclerView suggestedReplies) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.suggestedReplies = suggestedReplies;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedRepliesComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting parent supply layout
    // parameters. addView below attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_suggested_replies_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedRepliesComponentBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block and reports the id that was not found.
    int id;
    missingId: {
      id = R.id.guidelineSuggestedReplies;
      // This is found under guidelineSuggestedReplies, which differs from the field name. If it is
      // missing, the break happens before the list lookup, so the message names this id even when
      // both are absent.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rvSuggestedReplies;
      RecyclerView suggestedReplies = ViewBindings.findChildViewById(rootView, id);
      if (suggestedReplies == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new SuggestedRepliesComponentBinding((ConstraintLayout) rootView, guideline,
          suggestedReplies);
    }
    // getResourceName gives a package:type/entry string, for example one ending in
    // id/rvSuggestedReplies when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
