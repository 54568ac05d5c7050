/*
 * Wraps a layout whose root is itself an AdminMessageView, so there are no children to look up.
 * inflate builds the view and passes it to bind, which checks and casts it, and getRoot returns
 * that same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.AdminMessageView;

public final class AdminMessageBinding implements ViewBinding {
  @NonNull
  public final AdminMessageView rootView;

  @NonNull
  public final AdminMessageView root;

  public AdminMessageBinding(@NonNull AdminMessageView rootView,
      @NonNull AdminMessageView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public AdminMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the view the parent's layout params,
    // while still returning the new view rather than the parent for bind to cast.
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_admin_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AdminMessageView root = (AdminMessageView) rootView;

    return new AdminMessageBinding((AdminMessageView) rootView, root);
  }
}
