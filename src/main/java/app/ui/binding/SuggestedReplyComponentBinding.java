/*
 * Binds the suggested reply component layout: a ConstraintLayout whose one looked-up child is the
 * reply text. inflate builds the layout and passes the root to bind. bind finds the text by id and
 * builds the binding, or throws a NullPointerException naming the id if the text is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SuggestedReplyComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id tvSuggestedReply.
   */
  @NonNull
  public final TextView suggestedReply;

  public SuggestedReplyComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView suggestedReply) {
    this.rootView = rootView;
    this.suggestedReply = suggestedReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedReplyComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater take layout parameters from parent without attaching. The
    // addView below attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_suggested_reply_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedReplyComponentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block and reports the id that was not found.
    int id;
    missingId: {
      id = R.id.tvSuggestedReply;
      // findChildViewById returns null if nothing has this id. A view of another class under the
      // id throws ClassCastException at this assignment instead of breaking out.
      TextView suggestedReply = ViewBindings.findChildViewById(rootView, id);
      if (suggestedReply == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SuggestedReplyComponentBinding((ConstraintLayout) rootView, suggestedReply);
    }
    // With only one lookup, id can hold nothing but R.id.tvSuggestedReply here, so the message
    // always names a string ending in id/tvSuggestedReply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
