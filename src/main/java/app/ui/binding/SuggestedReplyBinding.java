/*
 * Binds the layout for a single suggested reply, whose root is a SuggestedReplyView. inflate
 * builds the layout and passes the root to bind. bind checks it for null, casts it and stores it
 * as both rootView and content, so the two fields always hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.SuggestedReplyView;

public final class SuggestedReplyBinding implements ViewBinding {
  @NonNull
  public final SuggestedReplyView rootView;

  @NonNull
  public final SuggestedReplyView content;

  public SuggestedReplyBinding(@NonNull SuggestedReplyView rootView,
      @NonNull SuggestedReplyView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public SuggestedReplyView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. Attaching is done by addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_suggested_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedReplyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the content, so nothing is looked up. Any other root class fails here with a
    // ClassCastException.
    SuggestedReplyView content = (SuggestedReplyView) rootView;

    return new SuggestedReplyBinding((SuggestedReplyView) rootView, content);
  }
}
