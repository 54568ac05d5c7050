/*
 * Gives typed access to a layout whose root view is a TypingIndicatorMessageView. inflate builds
 * it and bind casts it, storing the same instance in both rootView and root, which getRoot
 * returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.TypingIndicatorMessageView;

public final class TypingIndicatorMessageBinding implements ViewBinding {
  @NonNull
  public final TypingIndicatorMessageView rootView;

  @NonNull
  public final TypingIndicatorMessageView root;

  public TypingIndicatorMessageBinding(@NonNull TypingIndicatorMessageView rootView,
      @NonNull TypingIndicatorMessageView root) {
    // When built by bind, rootView and root are the same object.
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public TypingIndicatorMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TypingIndicatorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the inflated root as the return value,
    // because with true inflate would return the parent and bind's cast would fail.
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_typing_indicator_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypingIndicatorMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TypingIndicatorMessageView root = (TypingIndicatorMessageView) rootView;

    return new TypingIndicatorMessageBinding((TypingIndicatorMessageView) rootView, root);
  }
}
