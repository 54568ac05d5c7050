/*
 * Wraps the suggested replies message layout, whose root view is itself the suggested replies
 * view. The binding therefore stores one object as both rootView and repliesMessageView. inflate
 * builds the tree and passes it to bind, which null-checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.SuggestedRepliesMessageView;

public final class SuggestedRepliesMessageBinding implements ViewBinding {
  @NonNull
  public final SuggestedRepliesMessageView rootView;

  @NonNull
  public final SuggestedRepliesMessageView repliesMessageView;

  public SuggestedRepliesMessageBinding(@NonNull SuggestedRepliesMessageView rootView,
      @NonNull SuggestedRepliesMessageView repliesMessageView) {
    this.rootView = rootView;
    this.repliesMessageView = repliesMessageView;
  }

  @Override
  @NonNull
  public SuggestedRepliesMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedRepliesMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true. A null
    // parent is allowed only when it stays false.
    View root = inflater.inflate(R.layout.sb_view_suggested_replies_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedRepliesMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, before any binding is made.
    SuggestedRepliesMessageView repliesMessageView = (SuggestedRepliesMessageView) rootView;

    // The same reference fills both parameters, so getRoot and repliesMessageView return one view.
    return new SuggestedRepliesMessageBinding(repliesMessageView, repliesMessageView);
  }
}
